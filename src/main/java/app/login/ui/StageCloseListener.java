package app.login.ui;

import android.view.View;

public class StageCloseListener implements View.OnClickListener {

    public final ChooseLoginStage stage;

    public StageCloseListener(ChooseLoginStage stage) {
        this.stage = stage;
    }

    @Override
    public void onClick(View v) {
        stage.switchStage(true);
    }

}
