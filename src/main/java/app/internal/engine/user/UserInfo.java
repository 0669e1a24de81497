package app.internal.engine.user;

import org.json.JSONArray;

import app.login.impl.UserInfoStore;

/**
 * The saved login (account name, password, user id, display name, token, user type) kept in the
 * SDK's user-info preferences, plus the state of the current session.
 */
public class UserInfo {

    public final UserInfoStore store;
    public boolean loggedIn;
    public boolean guest;
    public boolean autoLogin;
    public JSONArray bindings;

    public UserInfo(UserInfoStore store) {
        this.store = store;
    }

    public String getToken() {
        return store.getLoginToken();
    }

    public String getUserId() {
        return store.getUserId();
    }

    public String getDisplayName() {
        return store.prefs.getString("GARNETIX_DISPLAY_NAME", "");
    }

    public String getUsername() {
        return store.getUsername();
    }

    public String getPassword() {
        return store.getPassword();
    }

    public String getUserType() {
        return store.getUserType();
    }

    /**
     * The guest account's credentials, used when no current ones are stored.
     */
    public String getBackupUserId() {
        return store.getTouristUserId();
    }

    public String getBackupLoginToken() {
        return store.getTouristLoginToken();
    }

    public Boolean isLoggedIn() {
        return loggedIn;
    }

    public boolean isGuest() {
        return guest;
    }

    public boolean isAutoLogin() {
        return autoLogin;
    }
}
