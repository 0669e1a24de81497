/*
 * Handles the outcome of a login started from the switch-account screen, saving the result under
 * the guest login channel. Both outcomes first clear the stored login state. Success saves the
 * login and session, queues ReportGuestLoginRunnable and closes the stage; failure shows the error
 * at once and schedules GuestLoginRetryRunnable. Unlike AccountLoginCallback, no tracking events
 * are sent.
 */
package app.login.ui;

import app.internal.ui.origin.SwitchAccountFragment;

import app.ui.AppContextHolder;
import app.request.LoginRequest;

/**
* Login Callback.
*/
public class GuestLoginRequest extends LoginRequest {

    public final SwitchAccountFragment stage;

    public GuestLoginRequest(SwitchAccountFragment stage, String username, String password) {
        super(username, password);
        this.stage = stage;
    }

    @Override
    public void onLoginSuccess(String username, String password,
                                  String userId, String displayName, String loginToken, String userType,
                                  String extraData) {
        AppContextHolder.getInstance().clearLoginState();
        AppContextHolder.getInstance().saveLoginInfo(username, password, userId, displayName, loginToken, userType, extraData);
        AppContextHolder.getInstance().setLoginChannel("GUEST_LOGIN");
        AppContextHolder.getInstance().saveSession(userId, loginToken);
        AppContextHolder.getInstance().setLoggingIn(false);
        AppContextHolder.getInstance().postTask(new ReportGuestLoginRunnable(this, username, password,
                userId, displayName, loginToken, userType));
        stage.switchStage(false);
    }

    @Override
    public void onLoginFailed(int errorCode, String errorDetails) {
        AppContextHolder.getInstance().clearLoginState();
        // The runnable runs 500 ms after the error is shown and decides from the error code
        // whether to navigate at all.
        AppContextHolder.getInstance().postDelayed(new GuestLoginRetryRunnable(this, errorCode),
                500L);
        stage.showError(errorDetails);
    }
}
