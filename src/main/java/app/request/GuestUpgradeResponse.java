/*
 * Completes a guest-to-account upgrade. On code 0 it reads the new ids, token and extra data,
 * saves any bindings to the app context and calls onGuestUpgradeSuccess. Otherwise it calls
 * onGuestUpgradeFailed.
 */
package app.request;

import com.garnetix.network.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ui.AppContextHolder;

public class GuestUpgradeResponse implements Response {

	private final GuestUpgradeRequest request;
	/**
	 * The username and password come from the request, not the reply, so the success callback
	 * reports the credentials that were sent.
	 */
	private final String username;
	private final String password;

	public GuestUpgradeResponse(GuestUpgradeRequest request, String username,
			String password) {
		this.request = request;
		this.username = username;
		this.password = password;
	}

    @Override
    public void onResponse(Result result) {
        int code = result.getCode();
        JSONObject data = result.getData();
        if (code == 0) {
            try {
                // All four string fields are required. A missing one makes getString throw, and the
                // upgrade fails as a network error.
                String userId = data.getString("user_id");
                String displayName = data.getString("display_name");
                String loginToken = data.getString("login_token");
                String extraData = data.getString("extra_data");
                JSONArray bindingArr = data.optJSONArray("binding_arr");
                
                // Bindings are saved before the callback, so code in onGuestUpgradeSuccess already
                // sees them.
                AppContextHolder.getInstance().saveBindings(bindingArr);
                
                // The user type passed is the plain account literal, not the guest one.
                request.onGuestUpgradeSuccess(username, password, userId,
                        displayName, loginToken,"garnetix",extraData);
            } catch (JSONException e) {
            	e.printStackTrace();
            	request.onGuestUpgradeFailed(RequestUtils.NETWORK_ERROR,
            	        RequestUtils.getErrorMessage(RequestUtils.NETWORK_ERROR));
            }
        } else {
            request.onGuestUpgradeFailed(code, 
                    RequestUtils.getErrorMessage(code));
        }
    }

}
