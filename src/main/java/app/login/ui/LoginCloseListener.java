/*
 * Close-button handler used when the login stage has no parent; a click calls switchStage(true) on
 * the stage.
 */
package app.login.ui;

import android.view.View;

public class LoginCloseListener implements View.OnClickListener {

    public final LoginStage stage;

    public LoginCloseListener(LoginStage stage) {
        this.stage = stage;
    }

    @Override
    public void onClick(View v) {
        stage.switchStage(true);
    }

}
