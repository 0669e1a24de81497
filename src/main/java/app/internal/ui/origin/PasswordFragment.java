/*
 * Static information page. onCreateView inflates the password layout and wires only its return
 * button to goBack; it reads no field and sends nothing.
 */
package app.internal.ui.origin;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.login.ui.BaseFragment;
import app.ui.AppContextHolder;
import app.util.ResourceLookup;

/**
 * Restore-password page of the account-login page: tells how a password is restored; no request
 * for it exists.
 */
public class PasswordFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context ctx = AppContextHolder.getInstance().getContext();
        View view = inflater.inflate(ResourceLookup.getLayoutId(ctx, "garnetix_fragment_password"), null);
        // The page keeps no state, so going back needs no cleanup.
        view.findViewById(ResourceLookup.getViewId(ctx, "password_return_btn")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        return view;
    }
}
