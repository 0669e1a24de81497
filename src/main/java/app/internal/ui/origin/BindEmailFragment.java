package app.internal.ui.origin;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.login.ui.BaseFragment;
import app.request.BindEmailRequest;
import app.ui.AppContextHolder;
import app.util.ResourceLookup;

/**
 * Bind-email page of the account-login page: binds an email to an account given by its name and
 * password, then goes back.
 */
public class BindEmailFragment extends BaseFragment {

    public EditText usernameText;
    public EditText passwordText;
    public EditText emailText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context ctx = AppContextHolder.getInstance().getContext();
        View view = inflater.inflate(ResourceLookup.getLayoutId(ctx, "garnetix_fragment_bind_email"), null);
        usernameText = (EditText) view.findViewById(ResourceLookup.getViewId(ctx, "bind_email_username_edittext"));
        passwordText = (EditText) view.findViewById(ResourceLookup.getViewId(ctx, "bind_email_password_edittext"));
        emailText = (EditText) view.findViewById(ResourceLookup.getViewId(ctx, "bind_email_email_edittext"));
        view.findViewById(ResourceLookup.getViewId(ctx, "bind_email_confirm_btn")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        view.findViewById(ResourceLookup.getViewId(ctx, "bind_email_return_btn")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        return view;
    }

    public final void submit() {
        String username = usernameText.getText().toString();
        String password = passwordText.getText().toString();
        String email = emailText.getText().toString();
        if (!isValidUsername(username)) {
            showError(getStringByName("garnetix_invalid_username"));
        } else if (!isValidPassword(password)) {
            showError(getStringByName("garnetix_invalid_password"));
        } else if (!isValidEmail(email)) {
            showError(getStringByName("garnetix_invalid_email"));
        } else {
            new BindEmailRequest(username, password, email, null, null, null) {
                @Override
                public void onBindEmailSuccess(String email) {
                    AppContextHolder.getInstance().showToast(getStringByName("garnetix_bind_email_success"));
                    AppContextHolder.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            BindEmailFragment.this.goBack();
                        }
                    });
                }

                @Override
                public void onBindEmailFailed(int code, String errorMsg) {
                    BindEmailFragment.this.showError(errorMsg);
                }
            }.connect();
        }
    }
}
