package app.login.ui;

/**
 * Starts the choose-login page's guest login off the UI thread.
 */
public class GuestLoginThread extends Thread {

    public final LoginFragment fragment;

    public GuestLoginThread(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        LoginFragment.getPresenter(fragment).connect();
    }
}
