/*
 * Third-party login page. The title is filled with the platform name from the "tpName" argument.
 * Confirm asks the inherited requestThirdPartyLogin to start that platform's login, and return
 * goes back.
 */
package app.internal.ui.origin;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.login.ui.ThirdPartyLoginFragment;
import app.ui.AppContextHolder;
import app.util.ResourceLookup;

/**
 * The page a social button leads to: logs in with the platform named by the "tpName" argument.
 */
public class GuestLoginFragment extends ThirdPartyLoginFragment {

    public String tpName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Context ctx = AppContextHolder.getInstance().getContext();
        View view = inflater.inflate(ResourceLookup.getLayoutId(ctx, "garnetix_fragment_guest_login"), null);
        // Read once at creation and reused by the confirm click; with no arguments it stays null.
        tpName = getArguments() == null ? null : getArguments().getString("tpName");
        ((TextView) view.findViewById(ResourceLookup.getViewId(ctx, "guest_login_title")))
                .setText(ctx.getString(ResourceLookup.getStringId(ctx, "garnetix_guest_login_title"), tpName));
        view.findViewById(ResourceLookup.getViewId(ctx, "guest_login_confirm_btn")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A false return shows the unavailable message formatted with the platform name
                // and leaves the page open. A true return leaves everything else to the base
                // class.
                if (!requestThirdPartyLogin(tpName)) {
                    showError(ctx.getString(ResourceLookup.getStringId(ctx, "garnetix_guest_login_unavailable"), tpName));
                }
            }
        });
        view.findViewById(ResourceLookup.getViewId(ctx, "guest_login_return_btn")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        return view;
    }
}
