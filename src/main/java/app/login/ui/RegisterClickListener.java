/*
 * Register-button handler on the login stage; a click opens the register screen through the
 * stage's OriginalLoginActivity, which the cast requires.
 */
package app.login.ui;

import android.view.View;

import com.garnetix.ui.origin.OriginalLoginActivity;

public class RegisterClickListener implements View.OnClickListener {

    public final LoginStage stage;

    public RegisterClickListener(LoginStage stage) {
        this.stage = stage;
    }

    @Override
    public void onClick(View v) {
        OriginalLoginActivity ctx = (OriginalLoginActivity) stage.getActivity();
        ctx.showRegisterFragment();
    }
}
