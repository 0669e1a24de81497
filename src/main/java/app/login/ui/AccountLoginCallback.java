/*
 * Handles the result of an account-and-password login started from LoginStage.attemptLogin. On
 * success it stores the login in AppContextHolder, queues a history record and closes the login
 * stage; on failure it shows the server's message on the stage. The trackEnabled flag is decided
 * once when the login starts, so the start event and its matching success or failure event are
 * sent together or not at all.
 */
package app.login.ui;

import com.garnetix.manager.TrackManager;

import app.ui.AppContextHolder;
import app.request.LoginRequest;

public class AccountLoginCallback extends LoginRequest {

    /**
     * Stage that started the login; it receives the close call or the error text, and
     * ReportLoginRunnable reads its login tracker.
     */
    public final LoginStage loginStage;
    public final boolean trackEnabled;

    public AccountLoginCallback(LoginStage loginStage, String username,
                                String password, boolean trackEnabled) {
        super(username, password);
        this.loginStage = loginStage;
        this.trackEnabled = trackEnabled;
    }

    @Override
    public void onLoginSuccess(String username, String password,
                                  String userId, String displayName, String loginToken, String userType,
                                  String extraData) {
        if (trackEnabled) {
            AppContextHolder.getInstance().getTrackManager().trackEvent(
                    new TrackManager.TrackEvent("startgame_process_sdk_login_sucess"));
        }
        AppContextHolder.getInstance().saveLoginInfo(username, password, userId, displayName, loginToken, userType, extraData);
        AppContextHolder.getInstance().setLoginChannel("GARNETIX_LOGIN");
        // 保留openid和账号
        AppContextHolder.getInstance().saveSession(userId, loginToken);
        AppContextHolder.getInstance().setLoggingIn(false);
        AppContextHolder.getInstance().postTask(new ReportLoginRunnable(this, username, password,
                userId, displayName, loginToken, userType));
        // Closing the stage comes last, after the login, session and in-progress flag are saved
        // and the report task is queued.
        loginStage.switchStage(false);
    }

    @Override
    public void onLoginFailed(int errorCode, String errorDetails) {
        if (trackEnabled) {
            AppContextHolder.getInstance().getTrackManager().trackEvent(
                    new TrackManager.TrackEvent("startgame_process_sdk_login_failure"));
        }
        loginStage.showError(errorDetails);
    }
}
