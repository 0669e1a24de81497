/*
 * On creation the page reads the saved account name and password, shows the name, attaches
 * listeners to its five buttons and adds one icon per enabled third-party platform. submitLogin
 * logs in with the name in the view and the password held in the field. Both can be replaced
 * through setPassword and setAccountName. The static accessors and setters expose the name view,
 * password, account name, tracker and popup to other classes. The popup field is shared state:
 * while it is set, showAccounts opens nothing.
 */
package app.internal.ui.origin;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garnetix.engine.thirdplatform.ThirdPlatform;
import com.garnetix.engine.thirdplatform.ThirdPlatformManager;

import java.util.List;
import java.util.Map;

import app.login.ui.BaseFragment;
import app.login.ui.BindLinkListener;
import app.login.ui.ConfirmClickListener;
import app.login.ui.GuestLoginRequest;
import app.login.ui.HelpClickListener;
import app.login.ui.PopupDismissListener;
import app.login.ui.RetryClickListener;
import app.login.ui.TpLoginListener;
import app.login.ui.TppTouchListener;
import app.sdk.util.LoginTracker;
import app.ui.AppContextHolder;
import app.util.ResourceLookup;

/**
 * Switch-account page: logs in again with the saved account or one picked from the saved
 * accounts, leads to the account-login page, and to third-party logins through the reminder page.
 */
public class SwitchAccountFragment extends BaseFragment {

    /**
     * submitLogin reads the name from this view, not from accountName, so whatever text the view
     * holds is the name that logs in.
     */
    public TextView usernameView;
    /**
     * Password sent by submitLogin; it starts as the saved one and can be replaced through
     * setPassword.
     */
    public String password;
    public String accountName;
    /**
     * The open saved-account popup, or null; a non-null value makes showAccounts return at once.
     */
    public PopupWindow popupWindow;
    public LoginTracker loginTracker;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context ctx = AppContextHolder.getInstance().getContext();
        View view = inflater.inflate(ResourceLookup.getLayoutId(ctx, "garnetix_fragment_switch_account"), null);
        // Source of the saved-account list that showAccounts displays.
        loginTracker = AppContextHolder.getInstance().getLoginTracker();

        accountName = AppContextHolder.getInstance().getUserInfo().getUsername();
        password = AppContextHolder.getInstance().getUserInfo().getPassword();
        usernameView = (TextView) view.findViewById(ResourceLookup.getViewId(ctx, "switch_account_username"));
        usernameView.setText(accountName);

        view.findViewById(ResourceLookup.getViewId(ctx, "switch_account_more_btn"))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showAccounts();
                    }
                });
        view.findViewById(ResourceLookup.getViewId(ctx, "switch_account_confirm_btn"))
                .setOnClickListener(new ConfirmClickListener(this));
        view.findViewById(ResourceLookup.getViewId(ctx, "switch_account_help_btn"))
                .setOnClickListener(new HelpClickListener(this));
        view.findViewById(ResourceLookup.getViewId(ctx, "switch_account_return_btn"))
                .setOnClickListener(new RetryClickListener(this));
        view.findViewById(ResourceLookup.getViewId(ctx, "switch_account_other_btn"))
                .setOnClickListener(new BindLinkListener(this));

        LinearLayout tpLayout = (LinearLayout) view.findViewById(ResourceLookup.getViewId(ctx, "switch_account_tplogin_layout"));
        ThirdPlatformManager manager = AppContextHolder.getInstance().getThirdPlatformManager();
        // getDimension returns pixels as a float, and the cast drops the fraction, for example
        // 60.75 becomes 60. Every icon is a square of that size.
        int size = (int) getResources().getDimension(ResourceLookup.getDimenId(ctx, "garnetix_layout_value_40"));
        // Icons follow the order of getEnabledThirdPlatformNames, and each TpLoginListener keeps
        // the name of the platform it was created for.
        for (String name : manager.getEnabledThirdPlatformNames()) {
            ThirdPlatform platform = manager.getThirdPlatformByName(name);
            ImageView image = new ImageView(view.getContext());
            image.setImageResource(platform.getIconResource());
            image.setLayoutParams(new LinearLayout.LayoutParams(size, size));
            image.setOnClickListener(new TpLoginListener(this, name));
            tpLayout.addView(image);
        }
        // With no enabled platform the empty row is set to GONE, so it takes no space in the
        // layout.
        if (tpLayout.getChildCount() == 0) {
            tpLayout.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Opens the popup of saved accounts under the account name.
     */
    public final void showAccounts() {
        List<Map<String, String>> accounts = loginTracker.getAccounts();
        // Nothing opens when there are no saved accounts or while a popup is still set.
        if (accounts.isEmpty() || popupWindow != null) {
            return;
        }
        ListView list = new ListView(getActivity());
        list.setAdapter(new AccountAdapter(this, accounts));
        // The width is the name view's width but at least 200 px, so a 150 px view gives 200. The
        // last argument makes the popup focusable, so it takes touches and Back until it is
        // dismissed.
        popupWindow = new PopupWindow(list, Math.max(usernameView.getWidth(), 200),
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOnDismissListener(new PopupDismissListener(this));
        popupWindow.showAsDropDown(usernameView);
    }

    public void showHelp() {
        AppContextHolder.getInstance().showToast(getStringByName("garnetix_switch_account_help"));
    }

    public static void submitLogin(SwitchAccountFragment stage) {
        String username = stage.usernameView.getText().toString();
        // An empty name shows an error and sends nothing; a null password is passed on as it is.
        if (TextUtils.isEmpty(username)) {
            stage.showError(getStringByName("garnetix_switch_account_none"));
            return;
        }
        new GuestLoginRequest(stage, username, stage.password).connect();
    }

    public static LoginTracker getLoginTracker(SwitchAccountFragment stage) {
        return stage.loginTracker;
    }

    public static void setPopupWindow(SwitchAccountFragment stage, PopupWindow popupWindow) {
        stage.popupWindow = popupWindow;
    }

    public static PopupWindow getPopupWindow(SwitchAccountFragment stage) {
        return stage.popupWindow;
    }

    public static TextView getUsernameView(SwitchAccountFragment stage) {
        return stage.usernameView;
    }

    public static void setPassword(SwitchAccountFragment stage, String password) {
        stage.password = password;
    }

    public static String getAccountName(SwitchAccountFragment stage) {
        return stage.accountName;
    }

    public static void setAccountName(SwitchAccountFragment stage, String accountName) {
        stage.accountName = accountName;
    }

    /**
     * Rows of the saved-account popup; a touch on a row picks that account.
     */
    public static class AccountAdapter extends BaseAdapter {

        public final SwitchAccountFragment stage;
        public final List<Map<String, String>> accounts;

        public AccountAdapter(SwitchAccountFragment stage, List<Map<String, String>> accounts) {
            this.stage = stage;
            this.accounts = accounts;
        }

        public static List<Map<String, String>> getAccounts(AccountAdapter adapter) {
            return adapter.accounts;
        }

        @Override
        public int getCount() {
            return accounts.size();
        }

        @Override
        public Object getItem(int position) {
            return accounts.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the id, because rows come straight from the list by
            // index.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = new TextView(parent.getContext());
            // Padding values are raw pixels, not dp.
            row.setPadding(24, 16, 24, 16);
            // Each row shows the map's "name" entry; a map without that key gives a blank row.
            row.setText(accounts.get(position).get("name"));
            // The touch listener is given this adapter and the row position; getAccounts exposes
            // the list that those positions index.
            row.setOnTouchListener(new TppTouchListener(this, position));
            return row;
        }
    }
}
