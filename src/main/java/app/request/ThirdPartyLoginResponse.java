/*
 * Delivers the reply to a third-party login. On code 0 it stores the bindings and calls
 * onLoginSuccess with, in order: user_id, extra_data.email, extra_data.tp_name, extra_data.tp_uid,
 * display_name and login_token. That is the order in which the one subclass (GoogleGame) hands
 * them on to AppContextHolder.notifyLoginSuccess(userId, email, tpName, tpUid, displayName, userType,
 * loginToken). A reply without user_id or login_token, or another code, goes to
 * onLoginFailed. The share token is cleared after every reply, as it was sent.
 */
package app.request;

import app.ui.AppContextHolder;

import com.garnetix.network.Response;

import org.json.JSONObject;

public class ThirdPartyLoginResponse implements Response {

    private final ThirdPartyLoginRequest request;

    public ThirdPartyLoginResponse(ThirdPartyLoginRequest request) {
        this.request = request;
    }

    @Override
    public void onResponse(Result result) {
        int code = result.getCode();
        JSONObject data = result.getData();
        if (code == 0 && data != null && data.optString("user_id").length() > 0
                && data.optString("login_token").length() > 0) {
            JSONObject extra = data.optJSONObject("extra_data");
            if (extra == null) {
                extra = new JSONObject();
            }
            AppContextHolder.getInstance().saveBindings(data.optJSONArray("binding_arr"));
            request.onLoginSuccess(data.optString("user_id"), extra.optString("email"),
                    extra.optString("tp_name"), extra.optString("tp_uid"),
                    data.optString("display_name"), data.optString("login_token"));
        } else {
            request.onLoginFailed(code, RequestUtils.getErrorMessage(code));
        }
        request.setShareTokenEmpty();
    }
}
