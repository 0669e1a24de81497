package app.login.ui;

import app.ui.AppContextHolder;

/**
 * Runs after a choose-login page login: the page's login callback is no longer needed.
 */
public class LoginCompleteTask implements Runnable {

    public final LoginSuccessTask task;

    public LoginCompleteTask(LoginSuccessTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        AppContextHolder.getInstance().setLoginCallback(null);
    }
}
