package app.login.ui;

import app.ui.AppContextHolder;
import com.garnetix.manager.TrackManager;

public class LoginSuccessTask implements Runnable {

    public final UserLoginRequest request;
    public final String username;
    public final String password;
    public final String accountId;
    public final String sessionKey;
    public final String token;
    public final String deviceId;
    public final String extra;

    public LoginSuccessTask(UserLoginRequest request, String username, String password,
                            String accountId, String sessionKey, String token, String deviceId, String extra) {
        this.request = request;
        this.username = username;
        this.password = password;
        this.accountId = accountId;
        this.sessionKey = sessionKey;
        this.token = token;
        this.deviceId = deviceId;
        this.extra = extra;
    }

    @Override
    public void run() {
        LoginFragment fragment = request.fragment;
        fragment.loginInProgress = false;
        if (fragment.trackLogin) {
            AppContextHolder.getInstance().getTrackManager().trackEvent(new TrackManager.TrackEvent("startgame_process_sdk_login_sucess"));
        }
        AppContextHolder.getInstance().saveLoginInfo(username, password, accountId, sessionKey, token, deviceId, extra);
        AppContextHolder.getInstance().saveSession(accountId, token);
        AppContextHolder.getInstance().setGuest(false);
        request.fragment.finishLogin(true);
        AppContextHolder.getInstance().runOnUiThread(new LoginCompleteTask(this));
    }
}
