/*
 * Token-login request whose callbacks drive the user manager. Failure falls back to doLogin.
 * Success stores the login in AppContextHolder, queues a DbSaveTask for the database record and
 * reports result 0. Stopping the connection also dismisses the progress dialog if it is still
 * open.
 */
package app.login.callback;

import android.app.Dialog;

import app.request.LoginWithTokenRequest;
import app.ui.AppContextHolder;
import com.garnetix.engine.manager.AbstractUserManager;

public class LoginCallback extends LoginWithTokenRequest {

    public final AbstractUserManager userManager;

    public final Dialog dialog;

    public LoginCallback(AbstractUserManager userManager, String userId, String loginToken, Dialog dialog) {
        super(userId, loginToken);

        this.userManager = userManager;
        this.dialog = dialog;
    }

    @Override
    public void onLoginFailed(int resultType, String msg) {
        userManager.doLogin();
    }

    @Override
    public void onLoginWithTokenSuccess(String userId, String displayName, String loginToken, String tpName, String tpUid, String userType, String extraData) {

        // Username and password come from the holder's current user info, not from the reply; id,
        // display name, token, user type and extra data come from the reply.
        AppContextHolder.getInstance().saveLoginInfo(AppContextHolder.getInstance().getUserInfo().getUsername(),
                AppContextHolder.getInstance().getUserInfo().getPassword(), userId, displayName, loginToken, userType, extraData);
        AppContextHolder.getInstance().postTask(new DbSaveTask(this, userId, displayName, loginToken, AppContextHolder.getInstance().getUserInfo().getPassword()));
        userManager.notifyLoginResult(0);
    }

    @Override
    public void onConnectStop() {
        super.onConnectStop();
        // The isShowing check skips dismiss when the dialog is already closed, for example by
        // SwitchUserClickListener.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
