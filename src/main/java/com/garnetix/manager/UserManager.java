package com.garnetix.manager;

import android.app.Activity;

import com.garnetix.event.handler.UserLoginHandler;
import com.garnetix.event.handler.UserLogoutHandler;
import com.garnetix.event.handler.UserUpgradeHandler;
import com.garnetix.utils.NotProguard;

/**
 * The calls a game makes to log a user in or out, upgrade a guest account and name the game role
 * that the user plays.
 */
public interface UserManager extends NotProguard {

    void requestFast(Activity activity, UserLoginHandler handler);

    void requestUpgrade(Activity activity, UserUpgradeHandler handler);

    void requestLogout(UserLogoutHandler handler);

    void bindGameUserInfo(GameUserInfo info);

    /**
     * The game role of the user: server, role name and role id.
     */
    final class GameUserInfo {
        public String serverId;
        public String username;
        public String userId;

        public GameUserInfo setServerId(String serverId) {
            this.serverId = serverId;
            return this;
        }

        public GameUserInfo setUsername(String username) {
            this.username = username;
            return this;
        }

        public GameUserInfo setUserId(String userId) {
            this.userId = userId;
            return this;
        }
    }
}
