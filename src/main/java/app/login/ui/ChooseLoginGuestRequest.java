/*
 * Handles the guest-login reply for the choose-login page. On success the account and session are
 * stored and marked as guest. Then the page's progress flag is cleared, its dialog is dismissed
 * and the activity is finished as a completed login. On failure the message is shown, and the page
 * stays open with its flag cleared.
 */
package app.login.ui;

import app.request.GuestLoginRequest;
import app.ui.AppContextHolder;

/**
 * Guest login from the choose-login page: saves the guest account and ends the login.
 */
public class ChooseLoginGuestRequest extends GuestLoginRequest {

    public final LoginFragment fragment;

    public ChooseLoginGuestRequest(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGuestLoginSuccess(String userName, String password, String userId, String displayName,
                                    String loginToken, String userType, String extra) {
        AppContextHolder.getInstance().saveLoginInfo(userName, password, userId, displayName, loginToken, userType, extra);
        AppContextHolder.getInstance().saveSession(userId, loginToken);
        AppContextHolder.getInstance().setGuest(true);
        // Cleared on both success and failure, so the flag never stays set after a reply.
        fragment.loginInProgress = false;
        LoginFragment.dismissDialog(fragment);
        fragment.finishLogin(false);
    }

    @Override
    public void onGuestLoginFailed(int code, String errorMsg) {
        AppContextHolder.getInstance().showToast(errorMsg);
        LoginFragment.dismissDialog(fragment);
        fragment.loginInProgress = false;
    }
}
