/*
 * Runs after a failed guest login; only error code -104 leads to the login switch fragment, and
 * only while the fragment still has an activity, since getActivity() returns null once it is
 * detached.
 */
package app.login.ui;

import com.garnetix.ui.origin.OriginalLoginActivity;

public class GuestLoginRetryRunnable implements Runnable {

    public final GuestLoginRequest request;
    public final int errorCode;

    public GuestLoginRetryRunnable(GuestLoginRequest request, int errorCode) {
        this.request = request;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        if (errorCode == -104) {
            if (request.stage.getActivity() != null) {
                ((OriginalLoginActivity) request.stage.getActivity()).showLoginSwitchFragment();
            }
        }
    }
}
