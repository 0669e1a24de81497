/*
 * Close handler held by a LoginFragment; a click calls its switchStage(true).
 */
package app.login.ui;

import android.view.View;

public class StageCloseListener implements View.OnClickListener {

    public final LoginFragment stage;

    public StageCloseListener(LoginFragment stage) {
        this.stage = stage;
    }

    @Override
    public void onClick(View v) {
        stage.switchStage(true);
    }

}
