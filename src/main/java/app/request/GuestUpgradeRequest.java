/*
 * Builds the request that turns a guest account into a named account with a username, password and
 * email. It attaches GuestUpgradeResponse, which keeps the chosen credentials for the success
 * callback.
 */
package app.request;

import com.garnetix.utils.GarnetixString;

public abstract class GuestUpgradeRequest extends ApiRequest {
    
	public GuestUpgradeRequest(
			String username,
			String password, 
			String email, 
			String loginToken, 
			String userId) {
		String api = "/api/usercenter/guest_upgrade";
		setRequestAddress(RequestUtils.getServerUrl("user") + api);
		addParam("username", username);
		addParam("password", password);
		addParam("email", email);
		
		// The userId argument is sent as user_id, next to the guest's login token, to
		// identify which guest account is upgraded.
		addParam("user_id", userId);
		addParam("login_token", loginToken);
		
		// Only the loading text is set here, so the dialog state stays at the base class default.
		loadingString = GarnetixString.network_loading_login;
		
		setResponse(new GuestUpgradeResponse(this, username, password));
	}
    
    abstract public void onGuestUpgradeSuccess(
            String userName, 
            String password, 
            String userId, 
            String displayName, 
            String loginToken, 
            String userType,
            String extraData);

    abstract public void onGuestUpgradeFailed(int code, String errorMsg);
}
