/*
 * Pre-login request that turns its outcome into a PreLoginEvent on the shared event manager.
 * Handlers registered there receive code 0 and the JSON text on success, or the failure code and
 * message on failure.
 */
package app.login.callback;

import android.content.Context;

import app.request.PreLoginRequest;
import app.ui.AppContextHolder;
import com.garnetix.engine.manager.AbstractUserManager;
import com.garnetix.event.PreLoginEvent;

import org.json.JSONObject;

public class PreLoginCallback extends PreLoginRequest {

    public final AbstractUserManager userManager;

    public PreLoginCallback(AbstractUserManager userManager, Context context, String appId, String appSecret) {
        super(context, appId, appSecret);
        this.userManager = userManager;
    }

    @Override
    public void onPreLoginSuccess(JSONObject json) {
        // A null JSON reply is sent as an empty string, so handlers never get null text on
        // success.
        AppContextHolder.getInstance().getEventManager().dispatch(new PreLoginEvent(0, json == null ? "" : json.toString()));
    }

    @Override
    public void onPreLoginFailed(int code, String msg) {
        AppContextHolder.getInstance().getEventManager().dispatch(new PreLoginEvent(code, msg));
    }
}
