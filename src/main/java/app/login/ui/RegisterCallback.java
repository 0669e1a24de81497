/*
 * Sends one registration request and handles its result. On success it tracks the event, shows a
 * loading message, saves the new account and sets the login channel, then opens the settings
 * fragment on the UI thread with the username, password and email. On failure it tracks the
 * failure and shows the server message on the register form.
 */
package app.login.ui;

import android.os.Bundle;

import app.request.ServerRequest;
import app.ui.AppContextHolder;
import com.garnetix.manager.TrackManager;
import com.garnetix.ui.origin.OriginalLoginActivity;
import com.garnetix.utils.GarnetixString;

public class RegisterCallback extends ServerRequest {

    public final RegisterClickListener2 listener;
    public final String email;

    public RegisterCallback(RegisterClickListener2 listener, String username, String password, String accountEmail,
            String email) {
        // The base request gets the account email; RegisterClickListener2 passes the same string
        // for both email parameters.
        super(username, password, accountEmail);
        this.listener = listener;
        this.email = email;
    }

    @Override
    public void onRegisterSuccess(String username, String password, String accountId, String token) {
        AppContextHolder.getInstance().getTrackManager().trackEvent(new TrackManager.TrackEvent("startgame_process_sdk_regist_sucess"));
        AppContextHolder.getInstance().showLoading(GarnetixString.network_loading_login);
        // The username fills both the first and the third argument of saveAccount.
        AppContextHolder.getInstance().saveAccount(username, password, username);
        // The bundle is captured by the UI-thread runnable below, so it is filled completely
        // before that runnable is created.
        Bundle bundle = new Bundle();
        bundle.putString("username", username);
        bundle.putString("password", password);
        bundle.putString("email", email);
        AppContextHolder.getInstance().setLoginChannel("GARNETIX_LOGIN");
        AppContextHolder.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((OriginalLoginActivity)listener.fragment.getActivity()).showSettingsFragment(bundle);
            }
        });
    }

    @Override
    public void onRegisterFailed(int code, String message) {
        AppContextHolder.getInstance().getTrackManager().trackEvent(new TrackManager.TrackEvent("startgame_process_sdk_regist_failure"));
        // Only the message reaches the form; the numeric code is not shown.
        listener.fragment.showError(message);
    }
}
