package app.login.impl;

import app.ui.AppContextHolder;
import com.garnetix.engine.manager.impl.AdditionalManagerImpl;

public class AdditionalUserIdFetcher extends Thread {

    public final AdditionalManagerImpl userManager;

    public AdditionalUserIdFetcher(AdditionalManagerImpl userManager) {
        super();

        this.userManager = userManager;
    }

    @Override
    public void run() {
        String originInUserId = "0";
        if (AppContextHolder.getInstance() != null && AppContextHolder.getInstance().getUserManager() != null && AppContextHolder.getInstance().getUserManager().getUser() != null) {
            originInUserId = AppContextHolder.getInstance().getUserManager().getUser().getUserId();
        }

        if (originInUserId.equals("0")) {
            originInUserId = AppContextHolder.getInstance().getUserInfoStorage().getUserId();
        }

        if (originInUserId.equals("")) originInUserId = "0";

        String urlParam = originInUserId;
        new AdditionalEventCallback(this).requestAdditionalUserInfo(urlParam);
    }
}
