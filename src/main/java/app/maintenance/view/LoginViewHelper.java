/*
 * Looks up four button ids by resource name and registers itself as the click listener of each.
 * Each click is then routed by view id to the matching callback method. init must run before any
 * click arrives; if a view is missing from root, findViewById returns null and setting the
 * listener throws. Clicks are ignored while no callback is set.
 */
package app.maintenance.view;

import android.app.Activity;
import android.view.View;

import app.login.ui.ChooseLoginViewCallback;
import app.util.ResourceLookup;

/**
 * Wires the choose-login page's buttons (guest, account, register, social) to its callback.
 */
public class LoginViewHelper implements View.OnClickListener {

    public ChooseLoginViewCallback callback;
    public int guestId;
    public int accountId;
    public int registerId;
    public int socialId;

    public void init(View root, Activity activity) {
        guestId = ResourceLookup.getViewId(activity, "choose_guest_btn");
        accountId = ResourceLookup.getViewId(activity, "choose_account_btn");
        registerId = ResourceLookup.getViewId(activity, "choose_register_btn");
        socialId = ResourceLookup.getViewId(activity, "choose_social_btn");
        root.findViewById(guestId).setOnClickListener(this);
        root.findViewById(accountId).setOnClickListener(this);
        root.findViewById(registerId).setOnClickListener(this);
        root.findViewById(socialId).setOnClickListener(this);
    }

    public void setCallback(ChooseLoginViewCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (callback == null) {
            return;
        }
        // The ids are resolved at run time rather than being constants, so they are compared in an
        // if/else chain instead of a switch.
        int id = v.getId();
        if (id == guestId) {
            callback.onGuestLogin();
        } else if (id == accountId) {
            callback.onAccountLogin();
        } else if (id == registerId) {
            callback.onRegister();
        } else if (id == socialId) {
            callback.onSocialLogin();
        }
    }
}
