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
    public void onLoginSuccess(String userName, String password, String accountId, String sessionKey, String token, String deviceId, String extra) {
        AppContextHolder.getInstance().saveLoginInfo(userName, password, accountId, sessionKey, token, deviceId, extra);
        AppContextHolder.getInstance().saveSession(accountId, token);
        AppContextHolder.getInstance().setGuest(false);
        AppContextHolder.getInstance().runOnUiThread(new LoginRecordTask(this, userName, password, accountId, sessionKey, token, deviceId));
        fragment.loginView.finishLogin(false);
    }

    @Override
    public void onLoginFailed(int code, String message) {
        fragment.loginView.showError(message);
    }
}
