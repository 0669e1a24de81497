/*
 * Return-button handler set by LoginStage for account-management parents; it shows the
 * switch-account screen, the same target goBack uses for those parents.
 */
package app.login.ui;

import android.view.View;

import com.garnetix.ui.origin.OriginalLoginActivity;

public class ReturnClickListener implements View.OnClickListener {

    public final LoginStage stage;

    public ReturnClickListener(LoginStage stage) {
        this.stage = stage;
    }

    @Override
    public void onClick(View v) {
        OriginalLoginActivity activity = (OriginalLoginActivity) stage.getActivity();
        activity.showSwitchAccountFragment();
    }
}
