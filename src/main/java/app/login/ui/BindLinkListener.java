package app.login.ui;

import android.view.View;

import com.garnetix.ui.origin.OriginalLoginActivity;

public class BindLinkListener implements View.OnClickListener {

    public final AccountLoginStage stage;

    public BindLinkListener(AccountLoginStage stage) {
        this.stage = stage;
    }

    @Override
    public void onClick(View v) {
        OriginalLoginActivity activity = (OriginalLoginActivity) stage.getActivity();
        activity.showLoginSwitchFragment();
    }
}
