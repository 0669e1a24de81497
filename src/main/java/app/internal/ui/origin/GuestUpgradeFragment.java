package app.internal.ui.origin;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.garnetix.entity.User;
import com.garnetix.event.UserUpgradeEvent;

import app.internal.engine.user.UserInfo;
import app.login.ui.BaseFragment;
import app.request.GuestUpgradeRequest;
import app.ui.AppContextHolder;
import app.util.ResourceLookup;

/**
 * Guest upgrade page: turns the saved guest account into an account with a name, password and
 * email. The result (0 upgraded, 1 closed) goes to the UserUpgradeHandler as a UserUpgradeEvent.
 */
public class GuestUpgradeFragment extends BaseFragment {

    public EditText usernameText;
    public EditText passwordText;
    public EditText emailText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context ctx = AppContextHolder.getInstance().getContext();
        View view = inflater.inflate(ResourceLookup.getLayoutId(ctx, "garnetix_fragment_guest_upgrade"), null);
        usernameText = (EditText) view.findViewById(ResourceLookup.getViewId(ctx, "guest_upgrade_username_edittext"));
        passwordText = (EditText) view.findViewById(ResourceLookup.getViewId(ctx, "guest_upgrade_password_edittext"));
        emailText = (EditText) view.findViewById(ResourceLookup.getViewId(ctx, "guest_upgrade_email_edittext"));
        view.findViewById(ResourceLookup.getViewId(ctx, "guest_upgrade_confirm_btn")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        view.findViewById(ResourceLookup.getViewId(ctx, "guest_upgrade_return_btn")).setOnClickListener(new View.OnClickListener() {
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
            UserInfo info = AppContextHolder.getInstance().getLoginInfo();
            new GuestUpgradeRequest(username, password, email, info.getToken(), info.getUserId()) {
                @Override
                public void onGuestUpgradeSuccess(String userName, String password, final String userId, final String displayName,
                                                  final String loginToken, String userType, String extraData) {
                    AppContextHolder.getInstance().saveLoginInfo(userName, password, userId, displayName, loginToken, userType, extraData);
                    AppContextHolder.getInstance().saveSession(userId, loginToken);
                    AppContextHolder.getInstance().setGuest(false);
                    AppContextHolder.getInstance().setLoginChannel("GARNETIX_LOGIN");
                    AppContextHolder.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            notifyUpgrade(0, new User(userId, loginToken, displayName));
                        }
                    });
                }

                @Override
                public void onGuestUpgradeFailed(int code, String errorMsg) {
                    GuestUpgradeFragment.this.showError(errorMsg);
                }
            }.connect();
        }
    }

    /**
     * Closing the page cancels the upgrade.
     */
    @Override
    public void goBack() {
        notifyUpgrade(1, null);
    }

    public final void notifyUpgrade(int result, User user) {
        AppContextHolder.getInstance().getEventManager().dispatch(new UserUpgradeEvent(result, user));
        finishLogin(result != 0);
    }
}
