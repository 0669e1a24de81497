package app.login.ui;

import app.internal.ui.origin.SwitchAccountFragment;

public class ReportGuestLoginRunnable implements Runnable {

    public final GuestLoginRequest stage;
    public final String username;
    public final String password;
    public final String nickname;
    public final String token;
    public final String openId;
    public final String extra;

    public ReportGuestLoginRunnable(GuestLoginRequest stage, String username,
            String password, String nickname, String token, String openId,
            String extra) {
        this.stage = stage;
        this.username = username;
        this.password = password;
        this.nickname = nickname;
        this.token = token;
        this.openId = openId;
        this.extra = extra;
    }

    @Override
    public void run() {
        long currentTime = System.currentTimeMillis();
        SwitchAccountFragment.getLoginTracker(stage.stage)
                .recordLogin(username, password, nickname, token, openId,
                        extra, currentTime, 1);
    }
}
