/*
 * Handles the register button. If the agreement is not accepted, it shows a toast and opens the
 * agreement screen; otherwise it validates the three fields and sends a RegisterCallback request.
 */
package app.login.ui;

import android.view.View;

import app.ui.AppContextHolder;
import com.garnetix.manager.TrackManager;
import com.garnetix.utils.GarnetixString;

public class RegisterClickListener2 implements View.OnClickListener {

    public final RegisterFragment fragment;

    public RegisterClickListener2(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.agreed) {
            String username = RegisterFragment.getUsernameField(fragment).getText().toString();
            String password = RegisterFragment.getPasswordField(fragment).getText().toString();
            String email = RegisterFragment.getEmailField(fragment).getText().toString();
            // Checks run in order and stop at the first failure, so each tap raises at most one
            // alert. For example, a bad username and a bad email mark only the username.
            if (!fragment.isValidUsername(username)) {
                RegisterFragment.getUsernameField(fragment).showAlert();
            } else if (!fragment.isValidPassword(password)) {
                RegisterFragment.getPasswordField(fragment).showAlert();
            } else if (!fragment.isValidEmail(email)) {
                RegisterFragment.getEmailField(fragment).showAlert();
            } else {
                AppContextHolder.getInstance().getTrackManager().trackEvent(new TrackManager.TrackEvent("startgame_process_sdk_regist_start"));
                // The same email string fills both the account-email and the email parameter.
                new RegisterCallback(this, username, password, email, email).connect();
            }
        } else {
            // A refused registration both shows a toast and opens the agreement fragment through
            // promptAgreement.
            AppContextHolder.getInstance().showToast(GarnetixString.please_accept_agreement);
            fragment.promptAgreement();
        }
    }
}
