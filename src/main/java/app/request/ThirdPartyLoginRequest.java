/*
 * Builds the request that signs a user in with a third-party account token, optionally linking it
 * to the account already stored in the app context. The constructor sets the user-server endpoint,
 * fills the parameters, decides whether a progress dialog shows, and attaches a
 * ThirdPartyLoginResponse as the reply handler. Subclasses supply onLoginSuccess and
 * onLoginFailed.
 */
package app.request;

import android.text.TextUtils;

import app.ui.AppContextHolder;

import com.garnetix.utils.GarnetixString;

import java.util.Map;

import org.json.JSONObject;

public abstract class ThirdPartyLoginRequest extends ApiRequest {

	public ThirdPartyLoginRequest(
			String tpName, 
			String tpAccessToken, 
			Map<String, String> extraParams, 
			boolean tieUser) {
		
		String api = "/api/usercenter/logintp";
		setRequestAddress(RequestUtils.getServerUrl("user") + api);

		addParam("share_token", this.getShareToken());
		addParam("tp_name", tpName);
		addParam("app_id", AppContextHolder.getInstance().getAppId());
		addParam("lang", AppContextHolder.getInstance().getLanguage());
		addParam("access_token", tpAccessToken);
		
		// Only a non-null map is sent, as one JSON string; for example a map {k=v} becomes
		// {"k":"v"}. A null map leaves extra_data out entirely.
		if (extraParams != null) {
			JSONObject extraData = new JSONObject(extraParams);
			addParam("extra_data", extraData.toString());
		}
		
		// With tieUser the stored user id and login token are sent so the server can tie the
		// third-party login to them. The backup pair replaces them only when both current values
		// are empty, so a single empty value is sent as it is.
		if (tieUser) {
	        String loginToken = AppContextHolder.getInstance().getLoginInfo().getToken();
	        String userId = AppContextHolder.getInstance().getLoginInfo().getUserId();
	        
	        // Fall back to the backup credentials when no current ones are stored
	        if (TextUtils.isEmpty(loginToken) && TextUtils.isEmpty(userId)) {
	        	loginToken = AppContextHolder.getInstance().getLoginInfo().getBackupLoginToken();
	        	userId = AppContextHolder.getInstance().getLoginInfo().getBackupUserId();
	        }
	        
			addParam("user_id", userId);
			addParam("login_token", loginToken);
		}
		
		addParam("channel_id", AppContextHolder.getInstance().getChannelId());

        // The two dialog checks run in order and the second wins. A non-guest or null stored user
        // type turns the dialog on even during auto-login, so auto-login hides it only for a
        // guest.
        if (AppContextHolder.getInstance().getLoginInfo().isAutoLogin()) {
        	enableProgressDialog(false);
        }
        if (!"garnetix_guest".equals(AppContextHolder.getInstance().getLoginInfo().getUserType())) {
			enableProgressDialog(true);
			loadingString = GarnetixString.network_loading_login;
        }
        setResponse(new ThirdPartyLoginResponse(this));
	}
	
	abstract public void onLoginSuccess(
			String userId, 
			String email, 
			String tpName, 
			String tpUid, 
			String displayName, 
			String loginToken);
	
	abstract public void onLoginFailed(int code, String errorMsg);
	
}
