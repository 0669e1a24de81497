/*
 * Registration form. onCreateView inflates the layout, wraps each input's edit text, side icon and
 * alert icon in an InputField, and wires the register, return, rules text and rules checkbox
 * controls to listeners that call back into this fragment. The agreed flag is the shared state: it
 * sets the checkbox's initial state, AgreementCheckListener keeps it in sync, and
 * RegisterClickListener2 refuses to register while it is false. The return button and
 * onNextPressed go to the previous fragment stored by setParentFragment, and finish the login flow
 * when there is none.
 */
package app.login.ui;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.maintenance.view.InputField;
import app.maintenance.view.RulesCheckbox;
import app.ui.AppContextHolder;
import app.util.ResourceLookup;
import com.garnetix.ui.origin.OriginalLoginActivity;

public class RegisterFragment extends BaseFragment {

    public InputField usernameField;
    public InputField passwordField;
    public InputField emailField;
    public RulesCheckbox rulesCheckbox;
    public TextView rulesText;
    public BaseFragment parentFragment;
    /**
     * Read when the checkbox is built, then updated by AgreementCheckListener on every change.
     */
    public boolean agreed = false;
    public Boolean usernameValid = true;
    /**
     * When true at view creation, the password input is masked.
     */
    public Boolean passwordValid = true;

    /**
     * Static getters that RegisterClickListener2 uses to read the entered text and raise field
     * alerts.
     */
    public static InputField getUsernameField(RegisterFragment fragment) {
        return fragment.usernameField;
    }

    public static InputField getPasswordField(RegisterFragment fragment) {
        return fragment.passwordField;
    }

    public static InputField getEmailField(RegisterFragment fragment) {
        return fragment.emailField;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Context context = AppContextHolder.getInstance().getContext();
        int layout = ResourceLookup.getLayoutId(context, "garnetix_fragment_register");
        int btnId = ResourceLookup.getViewId(context, "register_register_btn");
        // A null root means the root layout parameters are not resolved against a container.
        final View view = inflater.inflate(layout, null);
        view.findViewById(btnId).setOnClickListener(new RegisterClickListener2(this));
        view.findViewById(ResourceLookup.getViewId(context, "register_return_btn"))
                .setOnClickListener(new ReturnClickListener2(this));
        int editTextId = ResourceLookup.getViewId(context, "register_username_edittext");
        int imageId = ResourceLookup.getViewId(context, "register_username_clear");
        int alertId = ResourceLookup.getViewId(context, "register_username_alert");
        // Each InputField groups an edit text, a side icon and an alert icon, each looked up by
        // resource name in the inflated view.
        usernameField = new InputField((EditText) view.findViewById(editTextId), (ImageView) view.findViewById(imageId), (ImageView) view.findViewById(alertId));
        editTextId = ResourceLookup.getViewId(context, "register_password_edittext");
        // The password field puts its visibility toggle image where the other fields put a clear
        // icon.
        imageId = ResourceLookup.getViewId(context, "login_password_visible");
        alertId = ResourceLookup.getViewId(context, "register_password_alert");
        passwordField = new InputField((EditText) view.findViewById(editTextId), (ImageView) view.findViewById(imageId), (ImageView) view.findViewById(alertId));
        editTextId = ResourceLookup.getViewId(context, "register_email_edittext");
        imageId = ResourceLookup.getViewId(context, "register_email_clear");
        alertId = ResourceLookup.getViewId(context, "register_email_alert");
        emailField = new InputField((EditText) view.findViewById(editTextId), (ImageView) view.findViewById(imageId), (ImageView) view.findViewById(alertId));
        if (passwordValid) {
            // The text class combined with the password variation shows masked characters.
            passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        rulesText = (TextView) view.findViewById(ResourceLookup.getViewId(context, "guest_register_rules_tv"));
        // setFlags replaces the paint's whole flag set with the underline flag instead of adding
        // the underline to the existing flags.
        rulesText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        rulesText.setOnClickListener(new RulesClickListener(this));
        int layoutId = ResourceLookup.getViewId(context, "guest_register_rules_layout");
        int checkBoxId = ResourceLookup.getViewId(context, "guest_register_rules_checkbox");
        // The checkbox starts in the current agreed state, so a recreated view keeps an earlier
        // tick.
        rulesCheckbox = new RulesCheckbox(view.findViewById(layoutId), (ImageView) view.findViewById(checkBoxId), agreed);
        rulesCheckbox.setOnCheckedChangeListener(new AgreementCheckListener(this));
        return view;
    }

    @Override
    public BaseFragment getPreviousFragment() {
        // Returns the fragment that setParentFragment stored through setPreviousFragment.
        return super.getPreviousFragment();
    }

    @Override
    public void onNextPressed() {
        ((OriginalLoginActivity)getActivity()).switchFragment(getPreviousFragment(), false);
        // When there is no previous fragment to return to, the login flow is finished with true.
        if (getPreviousFragment() == null) {
            finishLogin(true);
        }
    }

    /**
     * Opens the agreement fragment with no arguments, the same call the rules text link makes.
     */
    public void promptAgreement() {
        ((OriginalLoginActivity) getActivity()).showAgreementFragment(null);
    }

    public void setParentFragment(BaseFragment parentFragment) {
        // Stores the parent as the previous fragment, which onNextPressed returns to; the
        // parentFragment field itself is not set.
        setPreviousFragment(parentFragment);
    }
}
