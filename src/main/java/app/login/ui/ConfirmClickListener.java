package app.login.ui;

import android.view.View;

public class ConfirmClickListener implements View.OnClickListener {

    public final AccountLoginStage stage;

    public ConfirmClickListener(AccountLoginStage stage) {
        this.stage = stage;
    }

    @Override
    public void onClick(View v) {
        AccountLoginStage.submitLogin(stage);
    }
}
