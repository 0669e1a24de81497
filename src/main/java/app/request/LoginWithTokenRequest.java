/*
 * Builds the request that resumes a session from a saved user id and login token, plus the share
 * token, and attaches LoginWithTokenResponse to deliver the outcome to the two abstract callbacks.
 */
package app.request;

import app.ui.AppContextHolder;

import com.garnetix.utils.GarnetixString;

public abstract class LoginWithTokenRequest extends ApiRequest {

	public LoginWithTokenRequest(String userId, String loginToken) {
		String api = "/api/usercenter/login_with_token";
		setRequestAddress(RequestUtils.getServerUrl("user") + api);
		addParam("user_id", userId);
		addParam("login_token", loginToken);
		addParam("share_token", this.getShareToken());

        // Auto-login hides the dialog only when the stored user type is the guest type. The next
        // check turns it back on for any other stored type, including null.
        if (AppContextHolder.getInstance().getLoginInfo().isAutoLogin()) {
        	enableProgressDialog(false);
        }
        if (!"garnetix_guest".equals(AppContextHolder.getInstance().getLoginInfo().getUserType())) {
			enableProgressDialog(true);
			loadingString = GarnetixString.network_loading_login;
        }

        setResponse(new LoginWithTokenResponse(this));
	}

	abstract public void onLoginWithTokenSuccess(String userId, String displayName, String loginToken, String tpName, String tpUid, String userType, String extraData);

	abstract public void onLoginFailed(int code, String errorMsg);
}
