/*
 * Click handler on the switch-account screen that asks the hosting OriginalLoginActivity to show
 * the login switch fragment; the cast requires the fragment to be attached to that activity type.
 */
package app.login.ui;

import app.internal.ui.origin.SwitchAccountFragment;

import android.view.View;

import com.garnetix.ui.origin.OriginalLoginActivity;

public class BindLinkListener implements View.OnClickListener {

    public final SwitchAccountFragment stage;

    public BindLinkListener(SwitchAccountFragment stage) {
        this.stage = stage;
    }

    @Override
    public void onClick(View v) {
        OriginalLoginActivity activity = (OriginalLoginActivity) stage.getActivity();
        activity.showLoginSwitchFragment();
    }
}
