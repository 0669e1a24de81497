/*
 * Reads username, email and password from the fragment arguments, shows the first two and starts a
 * LoginRequest with the name and password. On success it saves the login and session, clears the
 * guest flag, hides the loading and calls finishLogin(false). On failure it hides the loading,
 * shows the error and clears loginStarted, so a tap on the button tries again.
 */
package app.internal.ui.origin;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.login.ui.BaseFragment;
import app.request.LoginRequest;
import app.ui.AppContextHolder;
import app.util.ResourceLookup;

/**
 * Shown after a register: the new account's name and email, and its first login (started at
 * once; the button tries it again after a failure). It ends the loading that the register left on.
 */
public class SettingsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * True from the start of a login until it fails. It stops a rebuilt view or a second tap from
     * sending another request while one is running or after one has succeeded.
     */
    public boolean loginStarted;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = AppContextHolder.getInstance().getContext();
        View view = inflater.inflate(ResourceLookup.getLayoutId(context, "garnetix_fragment_settings"), null);
        Bundle args = getArguments();
        if (args != null) {
            ((TextView) view.findViewById(ResourceLookup.getViewId(context, "settings_username_tv"))).setText(args.getString("username"));
            ((TextView) view.findViewById(ResourceLookup.getViewId(context, "settings_email_tv"))).setText(args.getString("email"));
        }
        view.findViewById(ResourceLookup.getViewId(context, "settings_login_btn")).setOnClickListener(this);
        // onCreateView runs each time the view is built; without this check a rebuilt view would
        // log in again.
        if (!loginStarted) {
            login();
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        if (!loginStarted) {
            login();
        }
    }

    public void login() {
        Bundle args = getArguments();
        // With no arguments there is nothing to log in with. The flag stays false, and the button
        // does nothing either.
        if (args == null) {
            return;
        }
        loginStarted = true;
        new LoginRequest(args.getString("username"), args.getString("password")) {
            @Override
            public void onLoginSuccess(String username, String password, String userId, String displayName,
                                       String loginToken, String userType, String extraData) {
                AppContextHolder.getInstance().saveLoginInfo(username, password, userId, displayName, loginToken, userType, extraData);
                AppContextHolder.getInstance().saveSession(userId, loginToken);
                AppContextHolder.getInstance().setGuest(false);
                AppContextHolder.getInstance().dismissLoading();
                SettingsFragment.this.finishLogin(false);
            }

            @Override
            public void onLoginFailed(int code, String errorMsg) {
                loginStarted = false;
                AppContextHolder.getInstance().dismissLoading();
                SettingsFragment.this.showError(errorMsg);
            }
        }.connect();
    }
}
