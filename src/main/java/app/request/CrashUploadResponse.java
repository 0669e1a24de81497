/*
 * Only writes the reply code and data to the Android log; nothing is handed back to the uploader.
 */
package app.request;

import android.util.Log;

import com.garnetix.network.Response;

public class CrashUploadResponse implements Response {
	private final CrashUploadThread thread;

	public CrashUploadResponse(CrashUploadThread thread) {
		this.thread = thread;
	}

	public void onResponse(Result result) {
		Log.i("CrashUploadRequest", result.getCode() + "--" + result.getData());
	}
}
