/*
 * Builds a login call on top of `ApiRequest` from a username, a hashed password and the pending
 * share token. A `LoginResponseHandler` reports back through the two abstract callbacks.
 * Subclasses supply what happens on success and failure.
 */
package app.request;

import app.ui.AppContextHolder;

import app.util.Hasher;

import com.garnetix.utils.GarnetixString;

/**
 * Login request
 */
public abstract class LoginRequest extends ApiRequest
{

    public LoginRequest(String userName, String password)
    {
        // The base `ApiRequest` constructor has already added the common parameters, so only
        // login-specific ones are added here.
        setRequestAddress(RequestUtils.getBaseUrl("user") + "/api/usercenter/login");
        addParam("username", userName);
        addParam("password", Hasher.hash(password));
        // Empty string when no inviter token is stored; `getShareToken` never returns null.
        addParam("share_token", getShareToken());
        if (AppContextHolder.getInstance().getUserInfo().isGuest())
        {
            enableProgressDialog(false);
        }
        // This check runs after the guest check and wins over it. A guest whose user type is not
        // "garnetix_guest" ends up with the dialog enabled.
        if (!"garnetix_guest".equals(AppContextHolder.getInstance().getUserInfo().getUserType()))
        {
            enableProgressDialog(true);
            loadingString = GarnetixString.network_loading_login;
        }
        // `ApiRequest.setResponse` keeps this handler as `realResponse`, so it is reached through
        // the retry proxy.
        setResponse(new LoginResponseHandler(this, userName, password));
    }

    public abstract void onLoginFailed(int code, String errorMsg);
    public abstract void onLoginSuccess(String username, String password, String userId, String displayName, String loginToken, String userType, String extraData);


}
