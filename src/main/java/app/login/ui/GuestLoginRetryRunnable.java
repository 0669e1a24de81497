package app.login.ui;

import com.garnetix.ui.origin.OriginalLoginActivity;

public class GuestLoginRetryRunnable implements Runnable {

    public final GuestLoginRequest stage;
    public final int errorCode;

    public GuestLoginRetryRunnable(GuestLoginRequest stage, int errorCode) {
        this.stage = stage;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        if (errorCode == -104) {
            if (stage.stage.getActivity() != null) {
                ((OriginalLoginActivity) stage.stage.getActivity()).showLoginSwitchFragment();
            }
        }
    }
}
