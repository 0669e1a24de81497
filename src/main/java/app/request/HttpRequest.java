package app.request;

import android.os.Looper;
import android.util.Log;

import com.garnetix.network.Response;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * One call to the Garnetix server: a form POST of the parameters to the request address. The JSON
 * reply {"code": int, "data": {...}} is handed to the response as a Result.
 */
public class HttpRequest {

    protected String requestAddress;

    protected Map<String, String> paramMap = new LinkedHashMap<String, String>();

    protected Response response;

    private volatile boolean interrupted;

    public HttpRequest() {
    }

    public void setRequestAddress(String address) {
        this.requestAddress = address;
    }

    public String getRequestAddress() {
        return requestAddress;
    }

    /**
     * Sets the parameter, replacing a value added before under the same name.
     */
    public void addParam(String key, String value) {
        paramMap.put(key, value);
    }

    public HttpRequest setResponse(Response response) {
        this.response = response;
        return this;
    }

    /**
     * Called on the UI thread, the call runs on a NetworkManager worker and this returns at once;
     * called on any other thread, the call runs on that thread and ends before this returns.
     */
    public void connect() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            NetworkManager.getInstance().send(this);
        } else {
            perform();
        }
    }

    void perform() {
        if (interrupted) {
            return;
        }
        onConnectStart();
        Response.Result result = post();
        onConnectStop();
        if (!interrupted && response != null) {
            response.onResponse(result);
        }
    }

    public void onConnectStart() {
    }

    public void onConnectStop() {
    }

    /**
     * Cancels the call: a later connect sends nothing, and a reply still under way is dropped.
     */
    public void interrupt() {
        interrupted = true;
    }

    public boolean isInterrupted() {
        return interrupted;
    }

    private Response.Result post() {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(requestAddress).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(RequestUtils.encodeParams(paramMap).getBytes("UTF-8"));
            out.close();
            InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                text.write(buffer, 0, n);
            }
            in.close();
            JSONObject reply = new JSONObject(text.toString("UTF-8"));
            return new Response.Result(reply.optInt("code", RequestUtils.NETWORK_ERROR), reply.optJSONObject("data"));
        } catch (Exception e) {
            Log.w("HttpRequest", requestAddress + " failed: " + e);
            return new Response.Result(RequestUtils.NETWORK_ERROR, null);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
