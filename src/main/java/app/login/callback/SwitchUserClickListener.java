/*
 * Click handler for switching account while a token login is pending. It interrupts the request,
 * closes the dialog if it is open, and asks the user manager to switch user, passing its
 * isLoginStage flag.
 */
package app.login.callback;

import android.app.Dialog;
import android.view.View;

import app.request.LoginWithTokenRequest;
import com.garnetix.engine.manager.AbstractUserManager;

public class SwitchUserClickListener implements View.OnClickListener {

    public final AbstractUserManager userManager;

    public final LoginWithTokenRequest connection;

    public final Dialog dialog;

    public SwitchUserClickListener(AbstractUserManager userActionManager, LoginWithTokenRequest connection, Dialog dialog) {

        this.userManager = userActionManager;
        this.connection = connection;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Interrupting first means a DelayedConnectThread that is still sleeping skips connect
        // when it wakes.
        connection.interrupt();
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        userManager.doSwitchUser(userManager.isLoginStage);
    }
}
