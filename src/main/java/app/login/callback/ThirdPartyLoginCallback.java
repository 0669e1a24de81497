package app.login.callback;

import app.request.FriendListRequest;
import app.ui.AppContextHolder;
import com.garnetix.engine.manager.AbstractUserManager;
import com.garnetix.event.ThiredPlatFormEvent;

public class ThirdPartyLoginCallback extends FriendListRequest {

    public final AbstractUserManager userManager;

    public ThirdPartyLoginCallback(AbstractUserManager userManager, String openId, String accessToken, int platform, int expire, String nickname, String avatar) {
        super(openId, accessToken, platform, expire, nickname, avatar);
        this.userManager = userManager;
    }

    @Override
    public void onFriendListSuccess(String json) {
        AppContextHolder.getInstance().getEventManager().dispatch(new ThiredPlatFormEvent(0, json));
    }

    @Override
    public void onFriendListFailed(int code, String msg) {
        AppContextHolder.getInstance().getEventManager().dispatch(new ThiredPlatFormEvent(1, msg));
    }
}
