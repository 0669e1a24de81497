/*
 * Response handler for uploading a share token. When the result code is 0, it stores the token as
 * the user's own share token; any other code leaves storage untouched.
 */
package app.login.impl;

import android.app.Activity;

import app.ui.AppContextHolder;
import app.util.Logger;
import com.garnetix.engine.manager.impl.UserManagerImpl;
import com.garnetix.network.Response;

public class ShareTokenResponse implements Response {

    public final UserManagerImpl userManager;

    public final String shareToken;

    public final Activity activity;

    public ShareTokenResponse(UserManagerImpl userManager, String shareToken, Activity activity) {
        this.userManager = userManager;
        this.shareToken = shareToken;
        this.activity = activity;
    }

    @Override
    public void onResponse(Result result) {
        int code = result.getCode();
        Logger.debug("uploadShareTokenToServer  ===> sucess!!" + code + "====>" + shareToken);
        if (code == 0) {
            // A new UserInfoStore built from the holder's context replaces the user manager's
            // cache before saving. The write goes through the given activity's preferences, which
            // are the same GARNETIX_USERINFO file.
            userManager.sharedPreferencesUserInfoCache = new UserInfoStore(AppContextHolder.getInstance().getContext());
            userManager.sharedPreferencesUserInfoCache.saveShareTokenSelf(shareToken, activity);
        }

    }
}
