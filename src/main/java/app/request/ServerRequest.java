/*
 * Registers a new Garnetix account with a username, a password (sent hashed, as the login sends
 * it) and an email. Code 0 calls onRegisterSuccess with the credentials that were sent and the
 * reply's user_id and login_token; a reply without them, or another code, calls onRegisterFailed.
 */
package app.request;

import app.util.Hasher;

import com.garnetix.network.Response;
import com.garnetix.utils.GarnetixString;

import org.json.JSONObject;

public abstract class ServerRequest extends ApiRequest {

    public ServerRequest(final String username, final String password, String email) {
        setRequestAddress(RequestUtils.getServerUrl("user") + "/api/usercenter/register");
        addParam("username", username);
        addParam("password", Hasher.hash(password));
        addParam("email", email);
        loadingString = GarnetixString.network_loading_loading;
        setResponse(new Response() {
            @Override
            public void onResponse(Result result) {
                int code = result.getCode();
                JSONObject data = result.getData();
                if (code == 0 && data != null && data.optString("user_id").length() > 0) {
                    onRegisterSuccess(username, password, data.optString("user_id"), data.optString("login_token"));
                } else {
                    onRegisterFailed(code, RequestUtils.getErrorMessage(code));
                }
            }
        });
    }

    public abstract void onRegisterSuccess(String username, String password, String accountId, String token);

    public abstract void onRegisterFailed(int code, String message);
}
