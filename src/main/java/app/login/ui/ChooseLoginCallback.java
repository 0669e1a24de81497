package app.login.ui;

/**
 * Hears a login that ends by another way while the choose-login page is open and closes the page.
 */
public class ChooseLoginCallback implements LoginFragment.Callback {

    public final LoginFragment fragment;

    public ChooseLoginCallback(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
        fragment.loginInProgress = false;
        LoginFragment.dismissDialog(fragment);
        fragment.finishLogin(false);
    }
}
