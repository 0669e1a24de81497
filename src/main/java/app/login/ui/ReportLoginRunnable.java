package app.login.ui;

public class ReportLoginRunnable implements Runnable {

    public final AccountLoginCallback loginStage;
    public final String username;
    public final String password;
    public final String nickname;
    public final String token;
    public final String openId;
    public final String extra;

    public ReportLoginRunnable(AccountLoginCallback loginStage, String username,
            String password, String nickname, String token, String openId,
            String extra) {
        this.loginStage = loginStage;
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
        LoginStage.getLoginTracker(loginStage.loginStage).recordLogin(username, password,
                nickname, token, openId, extra, currentTime, 1);
    }
}
