/*
 * Same navigation as ChooseLoginGoListener, but held by a LoginFragment: a click shows the
 * choose-login screen through the fragment's OriginalLoginActivity.
 */
package app.login.ui;

import android.view.View;

import com.garnetix.ui.origin.OriginalLoginActivity;

public class ChooseLoginListener implements View.OnClickListener {

    public final LoginFragment stage;

    public ChooseLoginListener(LoginFragment stage) {
        this.stage = stage;
    }

    @Override
    public void onClick(View v) {
        OriginalLoginActivity activity = (OriginalLoginActivity) stage.getActivity();
        activity.showChooseLoginFragment();
    }

}
