/*
 * Finishes a successful account login on the UI thread, where UserLoginRequest posts it. It clears
 * the fragment's in-progress guard and sends the success event only if the start event was sent.
 * It then stores the login data and session, marks the user as non-guest, closes the login flow
 * and queues LoginCompleteTask.
 */
package app.login.ui;

import app.ui.AppContextHolder;
import com.garnetix.manager.TrackManager;

public class LoginSuccessTask implements Runnable {

    public final UserLoginRequest request;
    public final String username;
    public final String password;
    public final String userId;
    public final String displayName;
    public final String loginToken;
    public final String userType;
    public final String extraData;

    public LoginSuccessTask(UserLoginRequest request, String username, String password,
                            String userId, String displayName, String loginToken, String userType, String extraData) {
        this.request = request;
        this.username = username;
        this.password = password;
        this.userId = userId;
        this.displayName = displayName;
        this.loginToken = loginToken;
        this.userType = userType;
        this.extraData = extraData;
    }

    @Override
    public void run() {
        LoginFragment fragment = request.fragment;
        // Cleared here so a later autoLogin call is no longer blocked by this attempt.
        fragment.loginInProgress = false;
        if (fragment.trackLogin) {
            AppContextHolder.getInstance().getTrackManager().trackEvent(new TrackManager.TrackEvent("startgame_process_sdk_login_sucess"));
        }
        AppContextHolder.getInstance().saveLoginInfo(username, password, userId, displayName, loginToken, userType, extraData);
        // For account logins the session is saved only here; UserLoginRequest.onLoginSuccess
        // stores the login info but not the session.
        AppContextHolder.getInstance().saveSession(userId, loginToken);
        AppContextHolder.getInstance().setGuest(false);
        request.fragment.finishLogin(true);
        AppContextHolder.getInstance().runOnUiThread(new LoginCompleteTask(this));
    }
}
