package app.login.ui;

import android.view.View;

public class HelpClickListener implements View.OnClickListener {

    public final AccountLoginStage stage;

    public HelpClickListener(AccountLoginStage stage) {
        this.stage = stage;
    }

    @Override
    public void onClick(View v) {
        stage.showHelp();
    }
}
