/*
 * Drives the account login screen: onCreateView inflates the chooser layout, and autoLogin chooses
 * between a guest login thread and an account login with the stored credentials. Before either
 * path starts, autoLogin creates the presenter and registers a login callback on AppContextHolder.
 * Account logins go through UserLoginRequest, and its handlers and LoginSuccessTask read
 * trackLogin and clear loginInProgress, so these public fields are state shared with those
 * classes. Static accessors let the package's helper classes read or replace the dialog, loader,
 * presenter and context.
 */
package app.login.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.maintenance.view.LoginViewHelper;
import app.request.GuestLoginRequest;
import app.ui.AppContextHolder;
import app.util.Loader;
import app.util.Logger;
import app.util.ResourceLookup;
import com.garnetix.manager.TrackManager;
import com.garnetix.ui.origin.OriginalLoginActivity;

public class LoginFragment extends BaseFragment {

    public Loader loader;
    public GuestLoginRequest presenter;
    public Dialog dialog;
    public Context context;
    /**
     * Re-entry guard for autoLogin. It is set there and cleared by LoginSuccessTask on success or
     * by UserLoginRequest on failure.
     */
    public boolean loginInProgress = false;
    /**
     * Records whether the login-start event was sent, so the success and failure handlers send
     * their matching event only in that case.
     */
    public boolean trackLogin;

    /**
     * Creates a new presenter on each autoLogin call, replacing the one stored before.
     */
    public final void initPresenter() {
        presenter = new ChooseLoginGuestRequest(this);
    }

    /**
     * Static hook that UserLoginRequest uses to close the progress dialog after either result.
     */
    public static void dismissDialog(LoginFragment fragment) {
        fragment.hideDialog();
    }

    public void autoLogin() {
        // A second call while a login is pending returns without starting another request.
        if (loginInProgress) {
            return;
        }
        loginInProgress = true;
        String userName = AppContextHolder.getInstance().getUserInfo().getUsername();
        String password = AppContextHolder.getInstance().getUserInfo().getPassword();
        initPresenter();
        bindPresenterCallback();
        // Without saved credentials the guest login is used
        if (TextUtils.isEmpty(userName) && TextUtils.isEmpty(password)) {
            startGuestLogin();
        } else {
            // Reached when at least one stored value is set. login reloads the same stored pair
            // when either value is empty, so username "bob" with an empty password is still sent
            // as "bob" and "".
            login(userName, password);
        }
    }

    public final void bindPresenterCallback() {
        // Registers a new ChooseLoginCallback on the shared AppContextHolder each time it is
        // called.
        AppContextHolder.getInstance().setLoginCallback(new ChooseLoginCallback(this));
    }

    public void switchActivity(Activity activity, boolean isLoginStage) {
        startSwitchActivity(activity, isLoginStage);
    }

    public final void hideDialog() {
        Dialog dialog = this.dialog;
        // The dialog may never have been created, and only a dialog that is showing is dismissed.
        if (dialog != null && dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }

    public final void startGuestLogin() {
        new GuestLoginThread(this).start();
    }

    public final void startSwitchActivity(Activity activity, boolean isLoginStage) {
        Logger.error("startSwitchActivity ===========>");
        // Starts OriginalLoginActivity from the given activity with a "SWITCH_ACTIVITY" stage
        // extra and the isLoginStage flag.
        Intent intent = new Intent(activity, OriginalLoginActivity.class);
        intent.putExtra("IK_REQUEST_STAGE", "SWITCH_ACTIVITY");
        intent.putExtra("LOGIN_SWITCH_IS_LOGIN_STAGE", isLoginStage);
        activity.startActivity(intent);
    }

    public void login(String userName, String password) {
        // If either value is empty, both come from the stored user info, so callers can pass empty
        // values to reuse the saved account.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            userName = AppContextHolder.getInstance().getUserInfo().getUsername();
            password = AppContextHolder.getInstance().getUserInfo().getPassword();
        }
        // The flag is read once per attempt, so the start, success and failure events stay
        // consistent for that attempt.
        trackLogin = AppContextHolder.getInstance().isTrackEnabled("startgame_process_sdk_login_start");
        if (trackLogin) {
            AppContextHolder.getInstance().getTrackManager().trackEvent(new TrackManager.TrackEvent("startgame_process_sdk_login_start"));
        }
        // The result arrives through UserLoginRequest.onLoginSuccess or onLoginFailed.
        new UserLoginRequest(LoginFragment.this, userName, password).connect();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        context = AppContextHolder.getInstance().getContext();
        // Inflating with a null root means the root layout parameters are not resolved against a
        // container.
        View view = inflater.inflate(ResourceLookup.getLayoutId(context, "garnetix_fragment_choose_login"), null);
        LoginViewHelper helper = new LoginViewHelper();
        helper.init(view, getActivity());
        // LoginViewHelper binds the inflated views and reports back to this fragment through
        // ChooseLoginViewCallback.
        helper.setCallback(new ChooseLoginViewCallback(this));
        // The return button goes to StageCloseListener rather than to onNextPressed.
        view.findViewById(ResourceLookup.getViewId(context, "register_return_btn"))
                .setOnClickListener(new StageCloseListener(this));
        if (AppContextHolder.getInstance().isTrackEnabled("startgame_process_sdk_showdialog")) {
            AppContextHolder.getInstance().getTrackManager().trackEvent(new TrackManager.TrackEvent("startgame_process_sdk_showdialog"));
        }
        return view;
    }

    @Override
    public void onNextPressed() {
        super.onNextPressed();
        // Next finishes the login flow with true straight away, without checking any input.
        finishLogin(true);
    }

    /**
     * Static accessors let listeners, callbacks and threads in the package reach this fragment's
     * state. The setters below return the value they stored.
     */
    public static GuestLoginRequest getPresenter(LoginFragment fragment) {
        return fragment.presenter;
    }

    public static Loader getLoader(LoginFragment fragment) {
        return fragment.loader;
    }

    public static Dialog getDialog(LoginFragment fragment) {
        return fragment.dialog;
    }

    public static Context getContext(LoginFragment fragment) {
        return fragment.context;
    }

    public static Loader setLoader(LoginFragment fragment, Loader loader) {
        fragment.loader = loader;
        return loader;
    }

    public static Dialog setDialog(LoginFragment fragment, Dialog dialog) {
        fragment.dialog = dialog;
        return dialog;
    }

    public interface Callback {

        void onComplete();
    }
}
