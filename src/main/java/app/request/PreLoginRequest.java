/*
 * Asks the server, before any login, what it knows of this app and device. The app id and a
 * signature made with the app secret are sent; code 0 hands the reply data to
 * onPreLoginSuccess, any other code goes to onPreLoginFailed.
 */
package app.request;

import android.content.Context;

import com.garnetix.network.Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public abstract class PreLoginRequest extends ApiRequest {

    public final Context context;

    public PreLoginRequest(Context context, String appId, String appSecret) {
        this.context = context;
        setRequestAddress(RequestUtils.getServerUrl("user") + "/api/usercenter/pre_login");
        addParam("app_id", appId);
        Map<String, String> signed = new HashMap<String, String>();
        signed.put("app_id", appId);
        addParam("sign", RequestUtils.sign(signed, appSecret));
        enableProgressDialog(false);
        setResponse(new Response() {
            @Override
            public void onResponse(Result result) {
                if (result.getCode() == 0) {
                    onPreLoginSuccess(result.getData());
                } else {
                    onPreLoginFailed(result.getCode(), RequestUtils.getErrorMessage(result.getCode()));
                }
            }
        });
    }

    public abstract void onPreLoginSuccess(JSONObject json);

    public abstract void onPreLoginFailed(int code, String msg);
}
