/*
 * Handles the result of an account login started by LoginFragment.login. Success saves the login
 * info, clears guest mode and queues LoginSuccessTask for the remaining steps. Failure shows a
 * toast, sends the failure event if the start event was sent, and clears the in-progress flag so
 * autoLogin can try again. Both paths close the fragment's progress dialog.
 */
package app.login.ui;

import app.ui.AppContextHolder;
import com.garnetix.manager.TrackManager;

public class UserLoginRequest extends app.request.LoginRequest {

    public final LoginFragment fragment;

    public UserLoginRequest(LoginFragment fragment, String username, String password) {
        super(username, password);
        this.fragment = fragment;
    }

    @Override
    public void onLoginSuccess(String username, String password, String userId, String displayName, String loginToken, String userType, String extraData) {
        AppContextHolder.getInstance().saveLoginInfo(username, password, userId, displayName, loginToken, userType, extraData);
        AppContextHolder.getInstance().setGuest(false);
        AppContextHolder.getInstance().runOnUiThread(new LoginSuccessTask(this, username, password, userId, displayName, loginToken, userType, extraData));
        // The dialog is closed here in the callback, not by LoginSuccessTask.
        LoginFragment.dismissDialog(fragment);
    }

    @Override
    public void onLoginFailed(int code, String message) {
        AppContextHolder.getInstance().showToast(message);
        if (fragment.trackLogin) {
            AppContextHolder.getInstance().getTrackManager().trackEvent(new TrackManager.TrackEvent("startgame_process_sdk_login_failure"));
        }
        LoginFragment.dismissDialog(fragment);
        // Clearing the guard last lets a new autoLogin call start once the failure has been
        // reported.
        fragment.loginInProgress = false;
    }
}
