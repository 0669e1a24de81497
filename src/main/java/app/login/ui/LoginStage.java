/*
 * Builds and drives the account-and-password login screen. onCreateView inflates a portrait or
 * landscape layout, wires each button to a listener class, wraps the two text fields in InputField
 * and adds one icon per enabled third-party platform. Which of the return or close buttons shows,
 * and what goBack does, both depend on the parent stage's type, so the two branch chains must stay
 * in step. A login click validates the fields and, if both pass, starts AccountLoginCallback,
 * which later closes the stage or shows an error on it.
 */
package app.login.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garnetix.engine.thirdplatform.ThirdPlatform;
import com.garnetix.manager.TrackManager;
import com.garnetix.ui.origin.OriginalLoginActivity;

import java.util.List;

import app.internal.ui.origin.BindEmailFragment;
import app.internal.ui.origin.BindEmailSingleFragment;
import app.internal.ui.origin.GuestLoginFragment;
import app.internal.ui.origin.LoginOptionFragment;
import app.internal.ui.origin.PasswordFragment;
import app.ui.AppContextHolder;
import app.maintenance.view.InputField;
import app.sdk.util.LoginTracker;
import app.util.ResourceLookup;

/**
 * 登录页面
 */
public class LoginStage extends BaseFragment {

    // 用户名和密码
    public InputField usernameField;
    /**
     * Password input built from the password edit text, its visibility icon and its alert icon;
     * onCreateView sets it to mask its text.
     */
    public InputField passwordField;

    public BaseFragment parentStage;
    /**
     * Login history tracker taken from AppContextHolder at the end of onCreateView; it stays null
     * until the view is created, and ReportLoginRunnable reads it through getLoginTracker.
     */
    public LoginTracker loginTracker;

    /**
     * Compared with Configuration.ORIENTATION_LANDSCAPE; it must be set through
     * setScreenOrientation before the view is created, and the default of 0 selects the portrait
     * layout.
     */
    public int screenOrientation;

    public ImageView returnButton;
    public ImageView closeButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        Context ctx = AppContextHolder.getInstance().getContext();

        int loginLandResId = ResourceLookup.getLayoutId(ctx,
                "garnetix_fragment_login_landscape");
        int loginResId = ResourceLookup.getLayoutId(ctx, "garnetix_fragment_login");

        // Both layout ids are looked up but only one is inflated; any value other than landscape
        // gives the portrait layout.
        View rootView = screenOrientation == Configuration.ORIENTATION_LANDSCAPE ? inflater.inflate(loginLandResId, null)
                : inflater.inflate(loginResId, null);

        int returnBtnId = ResourceLookup.getViewId(ctx, "login_stage_return_btn");
        int closeBtnId = ResourceLookup.getViewId(ctx, "login_stage_close_btn");

        returnButton = (ImageView)rootView.findViewById(returnBtnId);
        closeButton = (ImageView)rootView.findViewById(closeBtnId);

        // With no parent there is nothing to return to, so only the close button is shown and it
        // closes the stage through switchStage(true).
        if (getParentStage() == null) {
            returnButton.setVisibility(View.GONE);
            closeButton.setVisibility(View.VISIBLE);
            closeButton.setOnClickListener(new LoginCloseListener(this));
        } else if (getParentStage() instanceof GuestLoginFragment
                || getParentStage() instanceof LoginOptionFragment
                || getParentStage() instanceof PasswordFragment
                || getParentStage() instanceof BindEmailFragment
                || getParentStage() instanceof BindEmailSingleFragment
                || getParentStage() instanceof RegisterFragment) {
            // These parent types return to the switch-account screen through ReturnClickListener,
            // matching the same branch in goBack.
            returnButton.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.GONE);
            returnButton.setOnClickListener(new ReturnClickListener(this));
        } else if (getParentStage() instanceof LoginFragment) {
            // A LoginFragment parent returns to the choose-login screen instead.
            returnButton.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.GONE);
            returnButton.setOnClickListener(new ChooseLoginGoListener(this));
        } else {
            // 第一层不是的话统一是这样的
            returnButton.setVisibility(View.GONE);
            closeButton.setVisibility(View.VISIBLE);
            // Any other parent type gets the close button with LoginDismissListener, which calls
            // the same switchStage(true) as LoginCloseListener.
            closeButton.setOnClickListener(new LoginDismissListener(this));
        }

        // Each action button gets its own listener holding this stage; those listeners navigate
        // through the OriginalLoginActivity hosting it.
        rootView.findViewById(ResourceLookup
                .getViewId(ctx, "login_login_btn"))
                .setOnClickListener(new LoginButtonListener(this));
        rootView.findViewById(ResourceLookup
                .getViewId(ctx, "login_to_register_btn"))
                .setOnClickListener(new RegisterClickListener(this));
        rootView.findViewById(ResourceLookup
                .getViewId(ctx, "login_to_bindemail_btn"))
                .setOnClickListener(new BindEmailClickListener(this));
        rootView.findViewById(ResourceLookup
                .getViewId(ctx, "login_to_restorepassword_btn"))
                .setOnClickListener(new RestorePasswordClickListener(this));

        // 设置用户名输入框
        int username_id = ResourceLookup.getViewId(ctx, "login_username_edittext");
        int clear_id = ResourceLookup.getViewId(ctx, "login_username_clear");
        int alert_id = ResourceLookup.getViewId(ctx, "login_username_alert");

        // InputField takes the edit text, a helper icon and an alert icon; for the username the
        // helper is the clear button.
        usernameField = new InputField((EditText)rootView.findViewById(username_id),
                                       (ImageView)rootView.findViewById(clear_id),
                                       (ImageView)rootView.findViewById(alert_id));

        // 设置登陆密码输入框
        int pass_id = ResourceLookup.getViewId(ctx, "login_password_edittext");
        int visible_id = ResourceLookup.getViewId(ctx, "login_password_visible");
        int pass_alert_id = ResourceLookup.getViewId(ctx, "login_password_alert");

        passwordField = new InputField((EditText)rootView.findViewById(pass_id),
                                       (ImageView)rootView.findViewById(visible_id),
                                       (ImageView)rootView.findViewById(pass_alert_id));
        passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        // 设置第三方登陆
        setupThirdPlatformLogins(rootView);

        // 更新管理器中的 stageName
        AppContextHolder.getInstance().setStageName("LoginStage");
        // The tracker is read only after the view exists; report tasks queued by
        // AccountLoginCallback depend on it.
        loginTracker = AppContextHolder.getInstance().getLoginTracker();

        return rootView;
    }

    /**
     * The parent is kept as the base fragment's previous fragment, so getParentStage, the button
     * setup and goBack all read the same value.
     */
    public void setParentStage(BaseFragment stage) {
        setPreviousFragment(stage);
    }

    /**
     * Mirrors the button setup in onCreateView: no parent or an unlisted parent closes the stage,
     * the listed account-management parents go to switch account, and a LoginFragment parent goes
     * to choose-login.
     */
    @Override
    public void goBack() {
        if (getParentStage() == null) {
            switchStage(true);
        } else if (getParentStage() instanceof GuestLoginFragment
                || getParentStage() instanceof LoginOptionFragment
                || getParentStage() instanceof PasswordFragment
                || getParentStage() instanceof BindEmailFragment
                || getParentStage() instanceof BindEmailSingleFragment
                || getParentStage() instanceof RegisterFragment) {
            ((OriginalLoginActivity) getActivity()).showSwitchAccountFragment();

        } else if (getParentStage() instanceof LoginFragment) {
            ((OriginalLoginActivity) getActivity()).showChooseLoginFragment();
        } else {
            // 第一层不是的话统一是这样的
            switchStage(true);
        }
    }

    @Override
    public BaseFragment getParentStage() {
        return getPreviousFragment();
    }

    /**
     * 第三方登陆按钮
     */
    public final void setupThirdPlatformLogins(View view) {
        AppContextHolder.getInstance().getThirdPlatformManager()
                .getThirdPlatformByName("GoogleGame");
        // Only platforms reported as enabled get icons; an empty list hides both the icon row and
        // its divider.
        List<String> thirdPlatformNames = AppContextHolder.getInstance().getThirdPlatformManager()
                .getEnabledThirdPlatformNames();

        Context ctx = AppContextHolder.getInstance().getContext();

        LinearLayout layout = (LinearLayout)view.findViewById(ResourceLookup.getViewId(ctx, "login_tplogin_layout"));
        if (thirdPlatformNames.size() == 0) {
            layout.setVisibility(View.GONE);
            view.findViewById(ResourceLookup
                    .getViewId(ctx, "login_tplogin_divider"))
                    .setVisibility(View.GONE);
        } else {
            // Example: for enabled names A then B, both icons are squares of the 40 dimension, the
            // first with no left margin and the second with the 12 dimension as its left margin.
            for (int i = 0; i < thirdPlatformNames.size(); i++) {
                String platformName = thirdPlatformNames.get(i);
                ThirdPlatform platform = AppContextHolder.getInstance().getThirdPlatformManager()
                        .getThirdPlatformByName(platformName);
                ImageView image = new ImageView(view.getContext());
                image.setImageResource(platform.getIconResource());

                int widthId = ResourceLookup.getDimenId(ctx, "garnetix_layout_value_40");
                int width = (int)view.getContext().getResources().getDimension(widthId);
                // 设置按钮的长和宽
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
                if (i > 0) {
                    int marginId = ResourceLookup.getDimenId(ctx, "garnetix_layout_value_12");
                    int margin = (int)view.getContext().getResources().getDimension(marginId);
                    params.leftMargin = margin;
                }
                image.setLayoutParams(params);
                // The listener keeps only the platform name; the platform object is fetched again
                // when the icon is clicked.
                image.setOnClickListener(new ThirdPlatformClickListener(this, platformName));
                // Icons are added when the platform reports Google support; otherwise the two
                // Google platform names, compared without case, are left out and every other name
                // is still added.
                if (null == platform || platform.isSupportGoogle()) {
                    layout.addView(image);
                } else {
                    if (!platformName.equalsIgnoreCase("GoogleGame")
                            && !platformName.equalsIgnoreCase("GooglePlus")) {
                        layout.addView(image);
                    }
                }
            }
        }
    }

    public void setScreenOrientation(int screenOrientation) {
        this.screenOrientation = screenOrientation;
    }

    public static void submitLogin(LoginStage stage) {
        stage.attemptLogin();
    }

    /**
     * Static accessor used by ReportLoginRunnable; it returns null if onCreateView has not run.
     */
    public static LoginTracker getLoginTracker(LoginStage stage) {
        return stage.loginTracker;
    }

    /**
     * Checks the username first and then the password, and stops at the first invalid one after
     * showing its error, so at most one field is flagged per click and no request is sent.
     */
    public final void attemptLogin() {
        String username = usernameField.getText().toString();
        String password = passwordField.getText().toString();

        if (!isValidUsername(username)) {
            usernameField.showError();
            return;
        }

        if (!isValidPassword(password)) {
            passwordField.showError();
            return;
        }

        // The tracking decision is made once and passed to the callback, so its success or failure
        // event follows the same decision as the start event.
        boolean trackEnabled = AppContextHolder.isTrackEnabled(
                "startgame_process_sdk_login_start");
        if (trackEnabled) {
            AppContextHolder.getInstance().getTrackManager().trackEvent(
                    new TrackManager.TrackEvent("startgame_process_sdk_login_start"));
        }

        // connect comes from LoginRequest; the callback holds this stage so it can close it or
        // show the failure text.
        new AccountLoginCallback(this, username, password, trackEnabled).connect();
    }

}
