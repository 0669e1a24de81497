/*
 * Login-button handler that runs LoginStage.attemptLogin through the static submitLogin, so input
 * is validated before any request.
 */
package app.login.ui;

import android.view.View;

public class LoginButtonListener implements View.OnClickListener {

    public final LoginStage stage;

    public LoginButtonListener(LoginStage stage) {
        this.stage = stage;
    }

    @Override
    public void onClick(View v) {
        LoginStage.submitLogin(stage);
    }
}
