/*
 * Task queued by GuestLoginRequest after a successful login; it writes the account, token and
 * identity into the login tracker of the switch-account screen.
 */
package app.login.ui;

import app.internal.ui.origin.SwitchAccountFragment;

public class ReportGuestLoginRunnable implements Runnable {

    public final GuestLoginRequest request;
    public final String username;
    public final String password;
    public final String userId;
    public final String displayName;
    public final String loginToken;
    public final String userType;

    public ReportGuestLoginRunnable(GuestLoginRequest request, String username,
            String password, String userId, String displayName, String loginToken,
            String userType) {
        this.request = request;
        this.username = username;
        this.password = password;
        this.userId = userId;
        this.displayName = displayName;
        this.loginToken = loginToken;
        this.userType = userType;
    }

    @Override
    public void run() {
        // The timestamp is read when the queued task runs, not when the login succeeded; the final
        // argument is passed as the constant 1.
        long currentTime = System.currentTimeMillis();
        SwitchAccountFragment.getLoginTracker(request.stage)
                .recordLogin(username, password, userId, displayName, loginToken,
                        userType, currentTime, 1);
    }
}
