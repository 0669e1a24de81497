package app.login.ui;

import com.garnetix.engine.thirdplatform.ThirdPlatform;

import app.ui.AppContextHolder;

/**
 * Base of a page that logs in through a third party: the platform's own login, or an account
 * login (ThirdPartyLoginRequest) whose result this page's loginView shows.
 */
public class ThirdPartyLoginFragment extends BaseFragment {

    public BaseFragment loginView = this;

    /**
     * Starts the login of the configured platform of that name; false when none is configured.
     */
    public boolean requestThirdPartyLogin(String tpName) {
        ThirdPlatform tp = AppContextHolder.getInstance().getThirdPlatformManager().getThirdPlatformByName(tpName);
        if (tp == null) {
            return false;
        }
        tp.requestLogin(null);
        return true;
    }
}
