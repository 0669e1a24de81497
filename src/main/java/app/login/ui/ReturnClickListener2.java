/*
 * Sends the register form's return button to RegisterFragment.onNextPressed, which goes back or
 * finishes the flow.
 */
package app.login.ui;

import android.view.View;

public class ReturnClickListener2 implements View.OnClickListener {

    public final RegisterFragment fragment;

    public ReturnClickListener2(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onNextPressed();
    }
}
