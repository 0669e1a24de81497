package app.internal.ui.origin;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.internal.engine.user.UserInfo;
import app.login.ui.BaseFragment;
import app.request.BindEmailRequest;
import app.ui.AppContextHolder;
import app.util.ResourceLookup;

/**
 * Bind-email page opened on its own for the logged-in user: binds an email to the saved user id
 * and login token, then ends the activity.
 */
public class BindEmailSingleFragment extends BaseFragment {

    public EditText emailText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context ctx = AppContextHolder.getInstance().getContext();
        View view = inflater.inflate(ResourceLookup.getLayoutId(ctx, "garnetix_fragment_bind_email_single"), null);
        emailText = (EditText) view.findViewById(ResourceLookup.getViewId(ctx, "bind_email_single_email_edittext"));
        view.findViewById(ResourceLookup.getViewId(ctx, "bind_email_single_confirm_btn")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        view.findViewById(ResourceLookup.getViewId(ctx, "bind_email_single_return_btn")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        return view;
    }

    public final void submit() {
        String email = emailText.getText().toString();
        if (!isValidEmail(email)) {
            showError(getStringByName("garnetix_invalid_email"));
            return;
        }
        UserInfo info = AppContextHolder.getInstance().getLoginInfo();
        new BindEmailRequest(null, null, email, "bind", info.getUserId(), info.getToken()) {
            @Override
            public void onBindEmailSuccess(String email) {
                AppContextHolder.getInstance().showToast(getStringByName("garnetix_bind_email_success"));
                AppContextHolder.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        BindEmailSingleFragment.this.finishLogin(false);
                    }
                });
            }

            @Override
            public void onBindEmailFailed(int code, String errorMsg) {
                BindEmailSingleFragment.this.showError(errorMsg);
            }
        }.connect();
    }
}
