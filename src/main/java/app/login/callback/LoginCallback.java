package app.login.callback;

import android.app.Dialog;

import app.request.LoginWithTokenRequest;
import app.ui.AppContextHolder;
import com.garnetix.engine.manager.AbstractUserManager;

public class LoginCallback extends LoginWithTokenRequest {

    public final AbstractUserManager userManager;

    public final Dialog dialog;

    public LoginCallback(AbstractUserManager userManager, String username, String token, Dialog dialog) {
        super(username, token);

        this.userManager = userManager;
        this.dialog = dialog;
    }

    @Override
    public void onLoginFailed(int resultType, String msg) {
        userManager.doLogin();
    }

    @Override
    public void onLoginWithTokenSuccess(String userId, String username, String loginToken, String nickname, String age, String gender, String time) {

        AppContextHolder.getInstance().saveLoginInfo(AppContextHolder.getInstance().getUserInfo().getUsername(),
                AppContextHolder.getInstance().getUserInfo().getPassword(), userId, username, loginToken, gender, time);
        AppContextHolder.getInstance().postTask(new DbSaveTask(this, userId, username, loginToken, AppContextHolder.getInstance().getUserInfo().getPassword()));
        userManager.notifyLoginResult(0);
    }

    @Override
    public void onConnectStop() {
        super.onConnectStop();
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
