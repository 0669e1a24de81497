/*
 * Friend-list request for a third-party platform account, built from the platform type, access
 * token, page, page size and the platform user id and name. Its outcome is forwarded as a
 * ThiredPlatFormEvent: code 0 with the JSON on success, code 1 with the message on failure.
 */
package app.login.callback;

import app.request.FriendListRequest;
import app.ui.AppContextHolder;
import com.garnetix.engine.manager.AbstractUserManager;
import com.garnetix.event.ThiredPlatFormEvent;

public class ThirdPartyLoginCallback extends FriendListRequest {

    public final AbstractUserManager userManager;

    public ThirdPartyLoginCallback(AbstractUserManager userManager, String type, String accessToken, int page, int pageSize, String tpUserId, String tpUserName) {
        super(type, accessToken, page, pageSize, tpUserId, tpUserName);
        this.userManager = userManager;
    }

    @Override
    public void onFriendListSuccess(String json) {
        AppContextHolder.getInstance().getEventManager().dispatch(new ThiredPlatFormEvent(0, json));
    }

    @Override
    public void onFriendListFailed(int code, String msg) {
        // The request's own failure code is not passed on; listeners see 1 for every failure.
        AppContextHolder.getInstance().getEventManager().dispatch(new ThiredPlatFormEvent(1, msg));
    }
}
