/*
 * Restore-password button handler on the login stage; a click shows the password fragment through
 * the stage's OriginalLoginActivity.
 */
package app.login.ui;

import android.view.View;

import com.garnetix.ui.origin.OriginalLoginActivity;

public class RestorePasswordClickListener implements View.OnClickListener {

    public final LoginStage stage;

    public RestorePasswordClickListener(LoginStage stage) {
        this.stage = stage;
    }

    @Override
    public void onClick(View v) {
        OriginalLoginActivity ctx = (OriginalLoginActivity) stage.getActivity();
        ctx.showPasswordFragment();
    }
}
