package app.login.ui;

import com.garnetix.manager.TrackManager;

import app.ui.AppContextHolder;
import app.request.LoginRequest;

public class AccountLoginCallback extends LoginRequest {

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
                                  String nickname, String token, String openId, String extra,
                                  String deviceId) {
        if (trackEnabled) {
            AppContextHolder.getInstance().getTrackManager().trackEvent(
                    new TrackManager.TrackEvent("startgame_process_sdk_login_sucess"));
        }
        AppContextHolder.getInstance().saveLoginInfo(username, password, nickname, token, openId, extra, deviceId);
        AppContextHolder.getInstance().setLoginChannel("GARNETIX_LOGIN");
        // 保留openid和账号
        AppContextHolder.getInstance().saveSession(nickname, openId);
        AppContextHolder.getInstance().setLoggingIn(false);
        AppContextHolder.getInstance().postTask(new ReportLoginRunnable(this, username, password,
                nickname, token, openId, extra));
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
