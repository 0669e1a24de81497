package app.login.ui;

import android.view.View;

public class RetryClickListener implements View.OnClickListener {

    public final AccountLoginStage stage;

    public RetryClickListener(AccountLoginStage stage) {
        this.stage = stage;
    }

    @Override
    public void onClick(View v) {
        stage.goBack();
    }
}
