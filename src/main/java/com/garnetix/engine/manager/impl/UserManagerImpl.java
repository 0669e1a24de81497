/*
 * Tracks one pending login and the logged-in user for the game's calls. requestFast stores the
 * game's handler and starts the login through the inherited startLogin. When the login activity
 * finishes, it calls notifyLoginResult, which builds the User from the app's stored user info on
 * result 0 and passes the outcome to the stored handler on the main thread. Logout clears that
 * user, the saved login state and each loaded third-party platform's session. Upgrades go the
 * other way: the handler is registered with the event manager, which answers with a
 * UserUpgradeEvent.
 */
package com.garnetix.engine.manager.impl;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import app.internal.engine.user.UserInfo;
import app.login.impl.UserInfoStore;
import app.ui.AppContextHolder;

import com.garnetix.engine.manager.AbstractUserManager;
import com.garnetix.engine.thirdplatform.ThirdPlatform;
import com.garnetix.entity.User;
import com.garnetix.event.handler.UserLoginHandler;
import com.garnetix.event.handler.UserLogoutHandler;
import com.garnetix.event.handler.UserUpgradeHandler;
import com.garnetix.manager.UserManager;

/**
 * The user manager: logs in, hands the result to the game's handler once, keeps the logged-in
 * user, logs out, opens the account upgrade and keeps the game role.
 */
public class UserManagerImpl extends AbstractUserManager implements UserManager {

    public UserInfoStore sharedPreferencesUserInfoCache;

    /**
     * Set by requestFast and cleared by the first result. A second requestFast before that result
     * replaces the earlier handler, which then never hears back.
     */
    public UserLoginHandler loginHandler;

    /**
     * Null until a login succeeds and again after logout; requestLogout reads null as not logged
     * in.
     */
    public User user;

    public GameUserInfo gameUserInfo;

    @Override
    public void requestFast(Activity activity, UserLoginHandler handler) {
        this.loginHandler = handler;
        startLogin(activity);
    }

    @Override
    public void notifyLoginResult(final int result) {
        // Posting to the main looper runs the handler callbacks on the UI thread, whichever thread
        // reported the result.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (result == 0) {
                    UserInfo info = AppContextHolder.getInstance().getUserInfo();
                    user = new User(info.getUserId(), info.getToken(), info.getDisplayName());
                }
                // The handler is taken and the field nulled before the call, so each login answers
                // at most once. Later results still refresh user but reach no handler.
                UserLoginHandler handler = loginHandler;
                loginHandler = null;
                if (handler == null) {
                    return;
                }
                // Result 0 is success and 1 is a cancel (LoginActivity sends 1 when no new token
                // was saved). Any other value is a failure.
                if (result == 0) {
                    handler.onLoginSuccess(user);
                } else if (result == 1) {
                    handler.onUserCancel();
                } else {
                    handler.onLoginFailed();
                }
            }
        });
    }

    @Override
    public void requestLogout(UserLogoutHandler handler) {
        User loggedOut = user;
        if (loggedOut == null) {
            handler.onUserNotLogin();
            return;
        }
        // user is cleared before the platform logouts run; the handler still receives the old User
        // through loggedOut.
        user = null;
        AppContextHolder.getInstance().clearLoginState();
        for (ThirdPlatform platform : AppContextHolder.getInstance().getThirdPlatformManager().paltformList) {
            platform.requestLogout();
        }
        handler.onLogoutSuccess(loggedOut);
    }

    @Override
    public void requestUpgrade(Activity activity, UserUpgradeHandler handler) {
        this.activity = activity;
        // The handler is registered, not stored. As a OnceEventHandler, the event manager drops it
        // after its first UserUpgradeEvent.
        AppContextHolder.getInstance().getEventManager().register(handler);
        loginLauncher.openUpgrade(activity);
    }

    @Override
    public void bindGameUserInfo(GameUserInfo info) {
        this.gameUserInfo = info;
    }

    public User getUser() {
        return user;
    }

    public String getLoginToken() {
        // With no logged-in user, this falls back to the token in the app's stored user info.
        return user != null ? user.getToken() : AppContextHolder.getInstance().getUserInfo().getToken();
    }
}
