/*
 * Sends the form's name, password and email together with the saved guest token and user id. On
 * success the returned login replaces the saved one, and the session becomes a non-guest
 * "GARNETIX_LOGIN" session before the event is sent. Leaving the page sends the cancel result
 * instead of returning to the previous page.
 */
package app.internal.ui.origin;

import com.garnetix.entity.User;
import com.garnetix.event.UserUpgradeEvent;

import app.internal.engine.user.UserInfo;
import app.request.GuestUpgradeRequest;
import app.ui.AppContextHolder;

/**
 * Guest upgrade page: turns the saved guest account into an account with a name, password and
 * email. The result (0 upgraded, 1 closed) goes to the UserUpgradeHandler as a UserUpgradeEvent.
 */
public class GuestUpgradeFragment extends EmailFormFragment {

    public GuestUpgradeFragment() {
        super("guest_upgrade");
    }

    @Override
    public void send(String username, String password, String email) {
        UserInfo info = AppContextHolder.getInstance().getLoginInfo();
        new GuestUpgradeRequest(username, password, email, info.getToken(), info.getUserId()) {
            @Override
            public void onGuestUpgradeSuccess(String userName, String password, final String userId, final String displayName,
                                              final String loginToken, String userType, String extraData) {
                AppContextHolder.getInstance().saveLoginInfo(userName, password, userId, displayName, loginToken, userType, extraData);
                // The login info, session, guest flag and channel are all saved before
                // notifyUpgrade is posted to the UI thread.
                AppContextHolder.getInstance().saveSession(userId, loginToken);
                AppContextHolder.getInstance().setGuest(false);
                AppContextHolder.getInstance().setLoginChannel("GARNETIX_LOGIN");
                AppContextHolder.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        notifyUpgrade(0, new User(userId, loginToken, displayName));
                    }
                });
            }

            @Override
            public void onGuestUpgradeFailed(int code, String errorMsg) {
                GuestUpgradeFragment.this.showError(errorMsg);
            }
        }.connect();
    }

    /**
     * Closing the page cancels the upgrade.
     */
    @Override
    public void goBack() {
        notifyUpgrade(1, null);
    }

    /**
     * Dispatches the event first and then ends the page: result 0 calls finishLogin(false), and
     * result 1 calls finishLogin(true).
     */
    public final void notifyUpgrade(int result, User user) {
        AppContextHolder.getInstance().getEventManager().dispatch(new UserUpgradeEvent(result, user));
        finishLogin(result != 0);
    }
}
