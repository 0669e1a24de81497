/*
 * Starts a third-party login when a platform icon on the login stage is tapped. The platform is
 * looked up by name at click time, the start event is tracked if enabled, and the same flag goes
 * into TrackingLoginCallback so the result event follows the start event's decision.
 */
package app.login.ui;

import android.view.View;

import com.garnetix.engine.thirdplatform.ThirdPlatform;
import com.garnetix.manager.TrackManager;

import app.ui.AppContextHolder;

public class ThirdPlatformClickListener implements View.OnClickListener {

    public final LoginStage loginStage;
    public final String tpName;

    public ThirdPlatformClickListener(LoginStage loginStage, String tpName) {
        this.loginStage = loginStage;
        this.tpName = tpName;
    }

    @Override
    public void onClick(View v) {
        ThirdPlatform tp = AppContextHolder.getInstance()
                .getThirdPlatformManager()
                .getThirdPlatformByName(tpName);

        boolean trackEnabled = AppContextHolder.isTrackEnabled(
                "startgame_process_sdk_tp_login_start");
        if (trackEnabled) {
            AppContextHolder.getInstance().getTrackManager().trackEvent(
                    new TrackManager.TrackEvent("startgame_process_sdk_tp_login_start"));
        }

        tp.requestLogin(new TrackingLoginCallback(this, trackEnabled));
    }
}
