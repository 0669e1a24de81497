/*
 * Opens the host activity's agreement fragment, with no bundle, when the underlined rules text on
 * the register form is tapped.
 */
package app.login.ui;

import android.view.View;

import com.garnetix.ui.origin.OriginalLoginActivity;

public class RulesClickListener implements View.OnClickListener {

    public final RegisterFragment fragment;

    public RulesClickListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((OriginalLoginActivity)fragment.getActivity()).showAgreementFragment(null);
    }
}
