package app.login.ui;

import android.view.View;

/**
 * A {@link View.OnClickListener} that calls {@link LoginStage#switchStage(boolean)}.
 */
public class LoginDismissListener implements View.OnClickListener {

    /**
     * The target stage.
     */
    public final LoginStage stage;

    public LoginDismissListener(LoginStage stage) {
        this.stage = stage;
    }

    @Override
    public void onClick(View v) {
        stage.switchStage(true);
    }

}
