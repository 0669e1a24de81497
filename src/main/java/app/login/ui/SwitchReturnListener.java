/*
 * Return-button handler for the reminding screen; a click goes back to the parent stage through
 * goBack.
 */
package app.login.ui;

import android.view.View;

public class SwitchReturnListener implements View.OnClickListener {

    public final SwitchRemindingStage stage;

    public SwitchReturnListener(SwitchRemindingStage stage) {
        this.stage = stage;
    }

    @Override
    public void onClick(View v) {
        stage.goBack();
    }
}
