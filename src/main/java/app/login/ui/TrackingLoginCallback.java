/*
 * Third-party login callback used only for tracking: on failure or success it sends the matching
 * event when trackEnabled is set, and otherwise does nothing. The flag comes from
 * ThirdPlatformClickListener, so a result event is sent only when the start event was.
 */
package app.login.ui;

import com.garnetix.engine.thirdplatform.ThirdPlatform;
import com.garnetix.manager.TrackManager;

import app.ui.AppContextHolder;

public class TrackingLoginCallback implements ThirdPlatform.LoginCallback {

    public final ThirdPlatformClickListener listener;
    public final boolean trackEnabled;

    public TrackingLoginCallback(ThirdPlatformClickListener listener, boolean trackEnabled) {
        this.listener = listener;
        this.trackEnabled = trackEnabled;
    }

    @Override
    public void onLoginFailed() {
        if (trackEnabled) {
            AppContextHolder.getInstance().getTrackManager().trackEvent(
                    new TrackManager.TrackEvent("startgame_process_sdk_tp_login_failure"));
        }
    }

    @Override
    public void onLoginSuccess() {
        if (trackEnabled) {
            AppContextHolder.getInstance().getTrackManager().trackEvent(
                    new TrackManager.TrackEvent("startgame_process_sdk_tp_login_sucess"));
        }
    }
}
