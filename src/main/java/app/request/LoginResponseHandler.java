/*
 * Turns a login API result into a call on the owning `LoginRequest`. Code 0 counts as success:
 * user fields are read from the data object, the binding array is stored globally, and
 * `onLoginSuccess` is called. Any other code goes to `onLoginFailed` with a message looked up for
 * that code. The inviter share token is cleared after every response.
 */
package app.request;

import app.ui.AppContextHolder;

import app.util.Logger;

import com.garnetix.network.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginResponseHandler implements Response {

    public final LoginRequest loginRequest;
    public final String password,username;

    public LoginResponseHandler(LoginRequest loginRequest, String username, String password) {
        this.loginRequest = loginRequest;
        this.username = username;
        this.password = password;
    }

    @Override
    public void onResponse(Result result) {
        int resultCode = result.getCode();
        JSONObject data = result.getData();
        if (resultCode == 0) {
            // The `user_id` and `extra_data` fields use `getString`, so if either is absent a
            // `JSONException` skips the success callback and the login fails as a network error.
            // The other fields use `optString`, which yields an empty string when absent.
            String userId = null, displayName = null, loginToken = null, userType = null, extraData = null;
            JSONArray bindingArr = null;
            try {
                userId = data.getString("user_id");
                displayName = data.optString("display_name");
                loginToken = data.optString("login_token");
                userType = data.optString("user_type");
                // `optJSONArray` returns null when the key is missing, so a null binding array may
                // be stored.
                bindingArr = data.optJSONArray("binding_arr");
                extraData = data.getString("extra_data");
                // The binding array is stored before `onLoginSuccess`, so the callback can already
                // read it.
                AppContextHolder.getInstance().saveBindings(bindingArr);
                Logger.info("LoginRequest userType = " + userType);
                this.loginRequest.onLoginSuccess(username, password, userId, displayName, loginToken, userType, extraData);
            } catch (JSONException e) {
                Logger.error(e);
                this.loginRequest.onLoginFailed(RequestUtils.NETWORK_ERROR, RequestUtils.getErrorMessage(RequestUtils.NETWORK_ERROR));
            }
        } else {
            this.loginRequest.onLoginFailed(resultCode, RequestUtils.getErrorMessage(resultCode));
        }
        // Runs after success, failure and a JSON error alike, so the share token is consumed by
        // any login attempt that gets a response.
        loginRequest.setShareTokenEmpty();
    }
}
