package com.garnetix.engine.manager;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.widget.TextView;

import app.login.callback.DelayedConnectThread;
import app.login.callback.LoginCallback;
import app.login.callback.SwitchUserClickListener;
import app.login.callback.TrackBase;
import app.login.impl.LoginActivityLauncher;
import app.sdk.util.LoginTracker;
import app.ui.AppContextHolder;

import com.garnetix.R;
import com.garnetix.engine.GarnetixRunConfig;

/**
 * The login side of the user manager: a saved session logs in again with its token, behind a
 * dialog that lets the user switch account; without one the login screens open.
 */
public abstract class AbstractUserManager implements TrackBase {

    /**
     * Where "switch account" leads: true the account login page, false the saved-account page.
     */
    public boolean isLoginStage = false;

    public LoginTracker dbHelper;

    public final LoginActivityLauncher loginLauncher = new LoginActivityLauncher();

    public Activity activity;

    @Override
    public void init(GarnetixRunConfig config) {
        loginLauncher.init(config);
    }

    @Override
    public void release() {
        loginLauncher.release();
    }

    public void startLogin(Activity activity) {
        this.activity = activity;
        String userId = AppContextHolder.getInstance().getUserInfo().getUserId();
        String token = AppContextHolder.getInstance().getUserInfo().getToken();
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(token)) {
            doLogin();
            return;
        }
        String name = AppContextHolder.getInstance().getUserInfo().getUsername();
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.garnetix_dialog_switch_user);
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.switch_user_text)).setText(
                activity.getString(R.string.garnetix_switch_user_text, TextUtils.isEmpty(name) ? userId : name));
        LoginCallback connection = new LoginCallback(this, userId, token, dialog);
        dialog.findViewById(R.id.switch_user_btn).setOnClickListener(new SwitchUserClickListener(this, connection, dialog));
        dialog.show();
        new DelayedConnectThread(this, connection).start();
    }

    /**
     * Opens the login screens (also after a failed token login, from the request's thread).
     */
    public void doLogin() {
        AppContextHolder.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loginLauncher.openLogin(activity);
            }
        });
    }

    public void doSwitchUser(boolean isLoginStage) {
        loginLauncher.switchActivity(activity, isLoginStage);
    }

    /**
     * Tells the pending login handler how the login ended: 0 success, 1 cancel, 2 failed.
     */
    public abstract void notifyLoginResult(int result);
}
