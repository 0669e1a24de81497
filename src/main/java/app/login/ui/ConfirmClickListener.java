/*
 * Confirm-button handler for the switch-account screen; it hands each click to
 * SwitchAccountFragment.submitLogin for that stage.
 */
package app.login.ui;

import app.internal.ui.origin.SwitchAccountFragment;

import android.view.View;

public class ConfirmClickListener implements View.OnClickListener {

    public final SwitchAccountFragment stage;

    public ConfirmClickListener(SwitchAccountFragment stage) {
        this.stage = stage;
    }

    @Override
    public void onClick(View v) {
        SwitchAccountFragment.submitLogin(stage);
    }
}
