/*
 * Routes each choose-login button to an action. Guest login runs on the page itself through
 * autoLogin, while account, register and social login ask the hosting activity to show another
 * page. Those three need the page attached to an OriginalLoginActivity, or the cast or the call
 * throws.
 */
package app.login.ui;

import com.garnetix.ui.origin.OriginalLoginActivity;

/**
 * Carries the choose-login page's buttons to the page and the activity.
 */
public class ChooseLoginViewCallback {

    public final LoginFragment fragment;

    public ChooseLoginViewCallback(LoginFragment fragment) {
        this.fragment = fragment;
    }

    public void onGuestLogin() {
        fragment.autoLogin();
    }

    public void onAccountLogin() {
        ((OriginalLoginActivity) fragment.getActivity()).showLoginSwitchFragment();
    }

    public void onRegister() {
        ((OriginalLoginActivity) fragment.getActivity()).showRegisterFragment();
    }

    public void onSocialLogin() {
        ((OriginalLoginActivity) fragment.getActivity()).showSocialLoginFragment();
    }
}
