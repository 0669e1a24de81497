/*
 * Keeps the user's login details in the private GARNETIX_USERINFO shared preferences file: id,
 * display name, login token, username, password, email, user type, tourist credentials and several
 * flags. Each save opens an editor, writes its keys and commits synchronously. Each getter returns
 * an empty string or false when its key is missing. The share-token methods open the file from a
 * passed Context instead of the prefs field, so they do not depend on init or release.
 */
package app.login.impl;

import android.content.Context;
import android.content.SharedPreferences;

import app.login.callback.UserInfoStorage;
import app.util.Logger;
import com.garnetix.engine.GarnetixRunConfig;

/**
 * 本地存储用户信息(已知：用户Id 用户名)
 *
 */
public final class UserInfoStore implements UserInfoStorage {

    /**
     * Opened in the constructor and reopened by init. release sets it to null, after which every
     * method except the share-token ones needs init before it is used again.
     */
    public SharedPreferences prefs;

    public UserInfoStore(Context context) {
        prefs = context.getSharedPreferences("GARNETIX_USERINFO", Context.MODE_PRIVATE);
    }

    /**
     * 保存登陆信息
     *
     * @param userId
     * @param nickname
     * @param loginToken
     */
    @Override
    public void saveUserInfo(String userId, String nickname,
                             String loginToken) {
        SharedPreferences.Editor editor = prefs.edit();
        // All three keys go into one commit, so they are written together. The commit result is
        // only logged, not returned.
        editor.putString("GARNETIX_USER_ID", userId);
        editor.putString("GARNETIX_DISPLAY_NAME", nickname);
        editor.putString("GARNETIX_LOGIN_TOKEN", loginToken);
        if (editor.commit()) {
            Logger.debug("from sp  logintoken save sucess");
        } else {
            Logger.debug("from sp  logintoken save Error");
        }
    }

    /**
     * 获取LoginToken
     *
     * @return
     */
    @Override
    public String getLoginToken() {
        // Returns an empty string when no token was saved.
        return prefs.getString("GARNETIX_LOGIN_TOKEN", "");
    }

    @Override
    public void saveUsername(String username) {
        SharedPreferences.Editor editor = prefs.edit();
        // getUsername reads the same GARNETIX_USERNAME_ key, trailing underscore included.
        editor.putString("GARNETIX_USERNAME_", username);
        // commit writes synchronously; its boolean result is ignored here, unlike in saveUserInfo.
        editor.commit();
    }

    @Override
    public void init(GarnetixRunConfig config) {
        // Uses the same file and mode as the constructor, so init after release restores access to
        // the same stored values.
        prefs = config.getContext()
                .getSharedPreferences("GARNETIX_USERINFO",
                        Context.MODE_PRIVATE);
    }

    @Override
    public void release() {
        prefs = null;
    }

    @Override
    public void saveEmail(String email) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("GARNETIX_EMAIL", email);
        editor.commit();
    }

    @Override
    public void saveFirstLogin(Boolean firstLogin) {
        SharedPreferences.Editor editor = prefs.edit();
        // putBoolean takes a primitive, so the Boolean is unboxed and must not be null; the same
        // applies to saveClickNoneLogin.
        editor.putBoolean("FIRST_LOGIN", firstLogin);
        editor.commit();
    }

    @Override
    public void saveLastStage(String stageName) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("LAST_STAGE", stageName);
        editor.commit();
    }


    @Override
    public void saveLastLoginTime(String loginTime) {
        SharedPreferences.Editor editor = prefs.edit();
        // The login time is stored as the string given, with no parsing or format check.
        editor.putString("LAST_TIME_LOGIN_KEY", loginTime);
        editor.commit();
    }

    @Override
    public void savePassword(String password) {
        SharedPreferences.Editor editor = prefs.edit();
        // Written as given. getPassword reads it back under the same key, with an empty string as
        // the default.
        editor.putString("GARNETIX_PASSWORD_", password);
        editor.commit();
    }

    @Override
    public void saveClickNoneLogin(Boolean fromLogin) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("CLICKNONELOGIN", fromLogin);
        editor.commit();
    }

    @Override
    public void saveTouristInfo(String touristUserId, String touristLoginToken) {
        SharedPreferences.Editor editor = prefs.edit();
        // Tourist id and token are committed together under their own keys, so saveUserInfo never
        // overwrites them.
        editor.putString("GARNETIX_TOURIST_USERID_KEY", touristUserId);
        editor.putString("GARNETIX_TOURIST_LOGIN_TOKEN_KEY", touristLoginToken);
        editor.commit();
    }

    @Override
    public void saveUserType(String type) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("GARNETIX_USERTYPE", type);
        editor.commit();
    }

    @Override
    public String getUsername() {
        return prefs.getString("GARNETIX_USERNAME_", "");
    }

    @Override
    public String getPassword() {
        return prefs.getString("GARNETIX_PASSWORD_", "");
    }

    @Override
    public String getTouristUserId() {
        return prefs.getString("GARNETIX_TOURIST_USERID_KEY", "");
    }

    @Override
    public String getTouristLoginToken() {
        return prefs.getString("GARNETIX_TOURIST_LOGIN_TOKEN_KEY", "");
    }

    @Override
    public String getUserType() {
        return prefs.getString("GARNETIX_USERTYPE", "");
    }

    @Override
    public String getUserId() {
        // Returns an empty string when nothing is saved; AdditionalUserIdFetcher turns that into
        // "0".
        return prefs.getString("GARNETIX_USER_ID", "");
    }

    @Override
    public Boolean isClickNoneLogin() {
        // Defaults to false when never saved, as getPrivacyAgreed does.
        return prefs.getBoolean("CLICKNONELOGIN", false);
    }

    public void savePrivacyAgreed() {
        SharedPreferences.Editor editor = prefs.edit();
        // Only ever writes true; no method here clears the agreement.
        editor.putBoolean("PRIVACEAGREE", true);
        editor.commit();
    }

    public Boolean getPrivacyAgreed() {
        return prefs.getBoolean("PRIVACEAGREE", false);
    }

    //SHEARETOKEN
    public String getShareTokenSelf(Context context) {
        // Opens the file from the given context; this local variable shadows the prefs field.
        SharedPreferences prefs = context
                .getSharedPreferences("GARNETIX_USERINFO",
                        Context.MODE_PRIVATE);
        return prefs.getString("SHEARETOKEN_SELF", "");
    }

    public void saveShareTokenSelf(String token, Context context) {
        // A null token is ignored, leaving any earlier token in place, while an empty string is
        // still stored.
        if (token != null) {
            SharedPreferences prefs = context
                    .getSharedPreferences("GARNETIX_USERINFO",
                            Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("SHEARETOKEN_SELF", token);
            editor.commit();
        }
    }

    public String getShareTokenInviter(Context context) {
        SharedPreferences prefs = context
                .getSharedPreferences("GARNETIX_USERINFO",
                        Context.MODE_PRIVATE);
        return prefs.getString("SHEARETOKEN_INVITER", "");
    }

    public void saveShareTokenInviter(String token, Context context) {
        // Same null rule as the self token, under a separate key, so the inviter's token and the
        // user's own never overwrite each other.
        if (token != null) {
            SharedPreferences prefs = context
                    .getSharedPreferences("GARNETIX_USERINFO",
                            Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("SHEARETOKEN_INVITER", token);
            editor.commit();
        }
    }
}
