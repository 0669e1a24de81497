/*
 * Task queued by AccountLoginCallback after a successful login that records the credentials,
 * identity and token in the login stage's tracker. It reaches the tracker through
 * LoginStage.getLoginTracker, so the stage's view must already have been created.
 */
package app.login.ui;

public class ReportLoginRunnable implements Runnable {

    public final AccountLoginCallback callback;
    public final String username;
    public final String password;
    public final String userId;
    public final String displayName;
    public final String loginToken;
    public final String userType;

    public ReportLoginRunnable(AccountLoginCallback callback, String username,
            String password, String userId, String displayName, String loginToken,
            String userType) {
        this.callback = callback;
        this.username = username;
        this.password = password;
        this.userId = userId;
        this.displayName = displayName;
        this.loginToken = loginToken;
        this.userType = userType;
    }

    @Override
    public void run() {
        // Time is read when the task runs, in milliseconds since the epoch.
        long currentTime = System.currentTimeMillis();
        LoginStage.getLoginTracker(callback.loginStage).recordLogin(username, password,
                userId, displayName, loginToken, userType, currentTime, 1);
    }
}
