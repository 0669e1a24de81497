/*
 * Thread that works out which user id to request additional info for, then starts an
 * AdditionalEventCallback request with that id.
 */
package app.login.impl;

import app.ui.AppContextHolder;
import com.garnetix.engine.manager.impl.AdditionalManagerImpl;

public class AdditionalUserIdFetcher extends Thread {

    public final AdditionalManagerImpl additionalManager;

    public AdditionalUserIdFetcher(AdditionalManagerImpl additionalManager) {
        super();

        this.additionalManager = additionalManager;
    }

    @Override
    public void run() {
        // The id is chosen in order: the logged-in user from the user manager, then the id saved
        // in user info storage, then "0". For example, with no current user and nothing stored,
        // the storage returns "" and the request goes out with "0".
        String userId = "0";
        if (AppContextHolder.getInstance() != null && AppContextHolder.getInstance().getUserManager() != null && AppContextHolder.getInstance().getUserManager().getUser() != null) {
            userId = AppContextHolder.getInstance().getUserManager().getUser().getUserId();
        }

        if (userId.equals("0")) {
            userId = AppContextHolder.getInstance().getUserInfoStorage().getUserId();
        }

        if (userId.equals("")) userId = "0";

        new AdditionalEventCallback(this).requestAdditionalUserInfo(userId);
    }
}
