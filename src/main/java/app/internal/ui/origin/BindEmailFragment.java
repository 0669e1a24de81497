/*
 * Sends a bind-email request built from the form's name, password and email, with the last three
 * request arguments left null. Success shows a toast and then goes back; failure shows the
 * server's message and keeps the page open.
 */
package app.internal.ui.origin;

import app.request.BindEmailRequest;
import app.ui.AppContextHolder;

/**
 * Bind-email page of the account-login page: binds an email to an account given by its name and
 * password, then goes back.
 */
public class BindEmailFragment extends EmailFormFragment {

    public BindEmailFragment() {
        super("bind_email");
    }

    @Override
    public void send(String username, String password, String email) {
        new BindEmailRequest(username, password, email, null, null, null) {
            @Override
            public void onBindEmailSuccess(String email) {
                AppContextHolder.getInstance().showToast(getStringByName("garnetix_bind_email_success"));
                // goBack switches fragments, and fragment transactions belong on the UI thread, so
                // it is posted there.
                AppContextHolder.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        BindEmailFragment.this.goBack();
                    }
                });
            }

            @Override
            public void onBindEmailFailed(int code, String errorMsg) {
                BindEmailFragment.this.showError(errorMsg);
            }
        }.connect();
    }
}
