/*
 * Runnable that records a successful token login in the local database: it stamps the current time
 * and passes the user id, display name, token and password to saveLoginRecord. LoginCallback
 * builds it and hands it to AppContextHolder.postTask.
 */
package app.login.callback;

import app.ui.AppContextHolder;

public class DbSaveTask implements Runnable {

    public final String displayName;

    public final String password;

    public final String userId;

    public final String loginToken;

    public final LoginCallback loginCallback;

    public DbSaveTask(LoginCallback loginCallback, String userId, String displayName, String loginToken, String password) {
        this.loginCallback = loginCallback;
        this.userId = userId;
        this.displayName = displayName;
        this.loginToken = loginToken;
        this.password = password;
    }

    @Override
    public void run() {
        long time = System.currentTimeMillis();
        // The helper is taken from AppContextHolder and stored on the callback's userManager
        // before the write, so saveLoginRecord uses the holder's current helper, whatever the
        // field held before.
        loginCallback.userManager.dbHelper = AppContextHolder.getInstance().getDbHelper();
        loginCallback.userManager.dbHelper.saveLoginRecord(userId, displayName, loginToken, password, time);
    }
}
