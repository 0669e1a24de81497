/*
 * Confirm handler on the reminding screen: it reads the platform name from the fragment's
 * arguments and asks that platform to log in, passing no callback.
 */
package app.login.ui;

import android.os.Bundle;
import android.view.View;

import com.garnetix.engine.thirdplatform.ThirdPlatform;

import app.ui.AppContextHolder;
import app.util.Logger;

public class SwitchSureListener implements View.OnClickListener {

    public final SwitchRemindingStage stage;

    public SwitchSureListener(SwitchRemindingStage stage) {
        this.stage = stage;
    }

    @Override
    public void onClick(View v) {
        String tpName = null;

        Bundle args = stage.getArguments();
        if (args != null) {
            tpName = args.getString("tpName");
        }

        // Without arguments or without a name, only an error is logged and no login starts.
        if (tpName != null) {
            ThirdPlatform tp = AppContextHolder.getInstance().getThirdPlatformManager().getThirdPlatformByName(tpName);
            tp.requestLogin(null);
        } else {
            Logger.error("SwichtRemindingStage ======>>>>  tpName = null");
        }
    }
}
