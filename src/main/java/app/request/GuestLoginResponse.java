/*
 * Reads the guest account returned by the server and hands its credentials to GuestLoginRequest.
 * On code 0 all six fields are required; any other code goes to onGuestLoginFailed.
 */
package app.request;

import com.garnetix.network.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.Logger;

public class GuestLoginResponse implements Response {
    
    private final GuestLoginRequest request;
    
    public GuestLoginResponse(GuestLoginRequest request) {
        this.request = request;
    }

    @Override
    public void onResponse(Result result) {
        int code = result.getCode();
        JSONObject data = result.getData();
        if (code == 0) {
            try {
                // A missing field makes getString throw, and the catch reports a network error.
                String userId = data.getString("user_id");
                String displayName = data.getString("display_name");
                String loginToken = data.getString("login_token");
                String userName = data.getString("username");
                String password = data.getString("password");
                String extraData = data.getString("extra_data");
                // The user type passed is always the guest literal. extra_data fills the
                // callback's extraData slot.
                request.onGuestLoginSuccess(userName, password, userId,
                        displayName, loginToken, "garnetix_guest",extraData);
            } catch (JSONException e) {
                Logger.error(e);
                request.onGuestLoginFailed(RequestUtils.NETWORK_ERROR,
                        RequestUtils.getErrorMessage(RequestUtils.NETWORK_ERROR));
            }
        } else {
            request.onGuestLoginFailed(code, 
                    RequestUtils.getErrorMessage(code));
        }
        // Runs after every reply, whatever the code or parse outcome, so the share token is always
        // cleared once the guest login finishes.
        request.setShareTokenEmpty();
    }

}
