/*
 * Handles an account login started from a ThirdPartyLoginFragment. Success stores the login info
 * and session, clears guest mode, queues a LoginRecordTask on the UI thread and finishes the
 * fragment's login view with false. Failure shows the server message on that view.
 */
package app.login.ui;

import app.request.LoginRequest;
import app.ui.AppContextHolder;

public class ThirdPartyLoginRequest extends LoginRequest {

    public final ThirdPartyLoginFragment fragment;

    public ThirdPartyLoginRequest(ThirdPartyLoginFragment fragment, String userName, String password) {
        super(userName, password);
        this.fragment = fragment;
    }

    @Override
    public void onLoginSuccess(String userName, String password, String userId, String displayName, String loginToken, String userType, String extraData) {
        AppContextHolder.getInstance().saveLoginInfo(userName, password, userId, displayName, loginToken, userType, extraData);
        AppContextHolder.getInstance().saveSession(userId, loginToken);
        AppContextHolder.getInstance().setGuest(false);
        AppContextHolder.getInstance().runOnUiThread(new LoginRecordTask(this, userName, password, userId, displayName, loginToken, userType));
        // Called directly in this callback, not through runOnUiThread like the record task above.
        fragment.loginView.finishLogin(false);
    }

    @Override
    public void onLoginFailed(int code, String message) {
        fragment.loginView.showError(message);
    }
}
