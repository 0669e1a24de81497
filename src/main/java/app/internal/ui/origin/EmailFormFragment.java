/*
 * Shared form behind the email pages. onCreateView inflates the layout named after the page key
 * and finds each field and button by an id built from that key. submit checks the fields in order
 * and hands them to the subclass's send. The key comes from the subclass constructor; for example
 * "bind_email" gives layout "garnetix_fragment_bind_email" and button "bind_email_confirm_btn".
 */
package app.internal.ui.origin;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.login.ui.BaseFragment;
import app.ui.AppContextHolder;
import app.util.ResourceLookup;

/**
 * A form page of layout "garnetix_fragment_&lt;page&gt;": its "&lt;page&gt;_confirm_btn" checks the
 * "&lt;page&gt;_username_edittext" and "&lt;page&gt;_password_edittext" (where the page has them) and the
 * "&lt;page&gt;_email_edittext", then sends them; its "&lt;page&gt;_return_btn" goes back.
 */
public abstract class EmailFormFragment extends BaseFragment {

    /**
     * Page key set by the subclass; every layout and view name in this class is built from it.
     */
    public final String page;
    public EditText usernameText;
    public EditText passwordText;
    public EditText emailText;

    public EmailFormFragment(String page) {
        this.page = page;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context ctx = AppContextHolder.getInstance().getContext();
        View view = inflater.inflate(ResourceLookup.getLayoutId(ctx, "garnetix_fragment_" + page), null);
        // findViewById returns null when the layout has no view with that id. On a page without a
        // name or password field these stay null, and submit skips their checks.
        usernameText = (EditText) view.findViewById(ResourceLookup.getViewId(ctx, page + "_username_edittext"));
        passwordText = (EditText) view.findViewById(ResourceLookup.getViewId(ctx, page + "_password_edittext"));
        emailText = (EditText) view.findViewById(ResourceLookup.getViewId(ctx, page + "_email_edittext"));
        view.findViewById(ResourceLookup.getViewId(ctx, page + "_confirm_btn")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        view.findViewById(ResourceLookup.getViewId(ctx, page + "_return_btn")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        return view;
    }

    /**
     * Checks run in the order name, password, email and stop at the first failure, so only one
     * error shows at a time. send runs only when every field that is present passes.
     */
    public final void submit() {
        String username = usernameText == null ? null : usernameText.getText().toString();
        String password = passwordText == null ? null : passwordText.getText().toString();
        String email = emailText.getText().toString();
        if (usernameText != null && !isValidUsername(username)) {
            showError(getStringByName("garnetix_invalid_username"));
        } else if (passwordText != null && !isValidPassword(password)) {
            showError(getStringByName("garnetix_invalid_password"));
        } else if (!isValidEmail(email)) {
            showError(getStringByName("garnetix_invalid_email"));
        } else {
            send(username, password, email);
        }
    }

    /**
     * Sends the checked form; the name and password are null on a page without them.
     */
    public abstract void send(String username, String password, String email);
}
