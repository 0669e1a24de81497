/*
 * Records a completed third-party login in the shared login tracker. ThirdPartyLoginRequest posts
 * this task to the UI thread after saving the session, and the task carries the credentials and
 * account data that request received.
 */
package app.login.ui;

import app.ui.AppContextHolder;

public class LoginRecordTask implements Runnable {

    public final ThirdPartyLoginRequest owner;
    public final String userName;
    public final String password;
    public final String userId;
    public final String displayName;
    public final String loginToken;
    public final String userType;

    public LoginRecordTask(ThirdPartyLoginRequest owner, String userName, String password,
                           String userId, String displayName, String loginToken, String userType) {
        this.owner = owner;
        this.userName = userName;
        this.password = password;
        this.userId = userId;
        this.displayName = displayName;
        this.loginToken = loginToken;
        this.userType = userType;
    }

    @Override
    public void run() {
        // The timestamp is taken when the task runs, not when the login answer arrived.
        long time = System.currentTimeMillis();
        AppContextHolder.getInstance().getLoginTracker().recordLogin(userName, password, userId, displayName, loginToken, userType, time, 1);
    }
}
