/*
 * Platform click handler on the switch-account screen that does not log in directly: it puts the
 * platform name under "tpName" in a new bundle and opens the reminding screen with it, where
 * SwitchSureListener reads the name back.
 */
package app.login.ui;

import app.internal.ui.origin.SwitchAccountFragment;

import android.os.Bundle;
import android.view.View;

import com.garnetix.ui.origin.OriginalLoginActivity;

public class TpLoginListener implements View.OnClickListener {

    public final SwitchAccountFragment stage;
    public final String tpName;

    public TpLoginListener(SwitchAccountFragment stage, String tpName) {
        this.stage = stage;
        this.tpName = tpName;
    }

    @Override
    public void onClick(View v) {
        Bundle args = new Bundle();
        args.putString("tpName", tpName);

        OriginalLoginActivity activity = (OriginalLoginActivity) stage.getActivity();
        activity.showSwitchRemindingFragment(args);
    }
}
