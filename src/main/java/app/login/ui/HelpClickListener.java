/*
 * Help-button handler for the switch-account screen; each click calls the stage's showHelp.
 */
package app.login.ui;

import app.internal.ui.origin.SwitchAccountFragment;

import android.view.View;

public class HelpClickListener implements View.OnClickListener {

    public final SwitchAccountFragment stage;

    public HelpClickListener(SwitchAccountFragment stage) {
        this.stage = stage;
    }

    @Override
    public void onClick(View v) {
        stage.showHelp();
    }
}
