/*
 * Stand-in for the cn.shumaguo.net HTTP library (not served by any registry): a real POST with
 * HttpURLConnection on a worker thread. The reply text of a 2xx answer goes to onSuccess, any
 * other status or I/O error to onFailure; both are delivered on the main thread.
 */
package cn.shumaguo.net;

import android.os.Handler;
import android.os.Looper;

import cn.shumaguo.net.http.AjaxCallBack;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.http.HttpEntity;

public class HttpManager {
	private static HttpManager instance;
	private static final AtomicInteger inFlight = new AtomicInteger();
	private final Handler main = new Handler(Looper.getMainLooper());

	public static synchronized HttpManager getInstance() {
		if (instance == null) {
			instance = new HttpManager();
		}
		return instance;
	}

	/** Requests started and not yet delivered to their callback. */
	public static int inFlight() {
		return inFlight.get();
	}

	@SuppressWarnings("unchecked")
	public void post(final String url, final HttpEntity entity, final String contentType, AjaxCallBack<?> callBack) {
		final AjaxCallBack<Object> cb = (AjaxCallBack<Object>) callBack;
		inFlight.incrementAndGet();
		new Thread(new Runnable() {
			@Override
			public void run() {
				String text = null;
				Throwable error = null;
				try {
					text = postNow(url, entity, contentType);
				} catch (Throwable t) {
					error = t;
				}
				final String reply = text;
				final Throwable failure = error;
				main.post(new Runnable() {
					@Override
					public void run() {
						try {
							if (failure == null) {
								cb.onSuccess(reply);
							} else {
								cb.onFailure(failure, String.valueOf(failure.getMessage()));
							}
						} finally {
							inFlight.decrementAndGet();
						}
					}
				});
			}
		}, "HttpManager").start();
	}

	private static String postNow(String url, HttpEntity entity, String contentType) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setRequestMethod("POST");
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", contentType);
			try (OutputStream out = conn.getOutputStream()) {
				if (entity != null) {
					entity.writeTo(out);
				}
			}
			int status = conn.getResponseCode();
			if (status < 200 || status >= 300) {
				throw new IOException("HTTP " + status + " from " + url);
			}
			try (InputStream in = conn.getInputStream()) {
				ByteArrayOutputStream buf = new ByteArrayOutputStream();
				byte[] chunk = new byte[4096];
				for (int n; (n = in.read(chunk)) != -1;) {
					buf.write(chunk, 0, n);
				}
				return buf.toString("UTF-8");
			}
		} finally {
			conn.disconnect();
		}
	}
}
