/*
 * Three-button page. The button ids are stored at creation so that one onClick can route them:
 * account opens the login-switch page, register opens the register page, and any other click goes
 * back. The page switches are calls on OriginalLoginActivity, so the page works only when that
 * activity hosts it.
 */
package app.internal.ui.origin;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garnetix.ui.origin.OriginalLoginActivity;

import app.login.ui.BaseFragment;
import app.ui.AppContextHolder;
import app.util.ResourceLookup;

/**
 * The login options of stage LOGIN_STAGE: account login or register, or back.
 */
public class LoginOptionFragment extends BaseFragment implements View.OnClickListener {

    public int accountId;
    public int registerId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = AppContextHolder.getInstance().getContext();
        View view = inflater.inflate(ResourceLookup.getLayoutId(context, "garnetix_fragment_login_option"), null);
        accountId = ResourceLookup.getViewId(context, "login_option_account_btn");
        registerId = ResourceLookup.getViewId(context, "login_option_register_btn");
        view.findViewById(accountId).setOnClickListener(this);
        view.findViewById(registerId).setOnClickListener(this);
        view.findViewById(ResourceLookup.getViewId(context, "login_option_return_btn")).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // The host activity owns the fragment container, so this page leaves each switch to it and
        // changes no fragments itself.
        OriginalLoginActivity activity = (OriginalLoginActivity) getActivity();
        if (v.getId() == accountId) {
            activity.showLoginSwitchFragment();
        } else if (v.getId() == registerId) {
            activity.showRegisterFragment();
        } else {
            goBack();
        }
    }
}
