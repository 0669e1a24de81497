/*
 * Mirrors the agreement checkbox into RegisterFragment.agreed, which RegisterClickListener2 checks
 * before it starts a registration.
 */
package app.login.ui;

import android.widget.CompoundButton;

public class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final RegisterFragment fragment;

    public AgreementCheckListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both branches copy isChecked, so agreed always matches the latest checkbox state.
        if (isChecked) {
            fragment.agreed = true;
        } else {
            fragment.agreed = false;
        }
    }
}
