package app.internal.ui.origin;

import app.internal.engine.user.UserInfo;
import app.request.BindEmailRequest;
import app.ui.AppContextHolder;

/**
 * Bind-email page opened on its own for the logged-in user: binds an email to the saved user id
 * and login token, then ends the activity.
 */
public class BindEmailSingleFragment extends EmailFormFragment {

    public BindEmailSingleFragment() {
        super("bind_email_single");
    }

    @Override
    public void send(String username, String password, String email) {
        UserInfo info = AppContextHolder.getInstance().getLoginInfo();
        new BindEmailRequest(null, null, email, "bind", info.getUserId(), info.getToken()) {
            @Override
            public void onBindEmailSuccess(String email) {
                AppContextHolder.getInstance().showToast(getStringByName("garnetix_bind_email_success"));
                AppContextHolder.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        BindEmailSingleFragment.this.finishLogin(false);
                    }
                });
            }

            @Override
            public void onBindEmailFailed(int code, String errorMsg) {
                BindEmailSingleFragment.this.showError(errorMsg);
            }
        }.connect();
    }
}
