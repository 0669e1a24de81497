/*
 * Builds the guest login request: it sets the endpoint, picks the progress-dialog state from the
 * stored login info, adds the share token, and attaches GuestLoginResponse.
 */
package app.request;

import android.text.TextUtils;

import app.ui.AppContextHolder;

import com.garnetix.utils.GarnetixString;

public abstract class GuestLoginRequest extends ApiRequest {

    public GuestLoginRequest() {
        String api = "/api/usercenter/guest_login";
        setRequestAddress(RequestUtils.getServerUrl("user") + api);
        
        // Auto-login turns the dialog off first; the next check may turn it back on.
        if (AppContextHolder.getInstance().getLoginInfo().isAutoLogin()) {
        	enableProgressDialog(false);
        }
        String lastUserType = AppContextHolder.getInstance().getLoginInfo().getUserType();
        // A null or empty stored type does not force the dialog on; only a known non-guest type
        // does, and it overrides auto-login. For example, auto-login with no stored type leaves
        // the dialog off.
        if (!"garnetix_guest".equals(lastUserType) && !TextUtils.isEmpty(lastUserType)) {
			enableProgressDialog(true);
			loadingString = GarnetixString.network_loading_login;
        }
        
        // The share token is the only parameter; GuestLoginResponse clears it after the reply.
        addParam("share_token", this.getShareToken());
        
        setResponse(new GuestLoginResponse(this));
    }

    abstract public void onGuestLoginSuccess(
            String userName, 
            String password, 
            String userId, 
            String displayName, 
            String loginToken, 
            String userType,
            String extraData);

    abstract public void onGuestLoginFailed(int code, String errorMsg);
    
}
