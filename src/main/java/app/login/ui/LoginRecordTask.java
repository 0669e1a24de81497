package app.login.ui;

import app.ui.AppContextHolder;

public class LoginRecordTask implements Runnable {

    public final ThirdPartyLoginRequest owner;
    public final String userName;
    public final String password;
    public final String accountId;
    public final String sessionKey;
    public final String token;
    public final String deviceId;

    public LoginRecordTask(ThirdPartyLoginRequest owner, String userName, String password,
                           String accountId, String sessionKey, String token, String deviceId) {
        this.owner = owner;
        this.userName = userName;
        this.password = password;
        this.accountId = accountId;
        this.sessionKey = sessionKey;
        this.token = token;
        this.deviceId = deviceId;
    }

    @Override
    public void run() {
        long time = System.currentTimeMillis();
        AppContextHolder.getInstance().getLoginTracker().recordLogin(userName, password, accountId, sessionKey, token, deviceId, time, 1);
    }
}
