/*
 * Builds the agreement page and sends both of its buttons to one click handler. Agree stores the
 * privacy agreement through a new UserInfoStore and, when the page below is the register page,
 * sets that page's agreed flag before leaving. Return only leaves.
 */
package app.internal.ui.origin;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.login.impl.UserInfoStore;
import app.login.ui.BaseFragment;
import app.login.ui.RegisterFragment;
import app.ui.AppContextHolder;
import app.util.ResourceLookup;

/**
 * The user agreement. Agreeing keeps the choice and ticks the register page's box; both
 * buttons go back to the page before.
 */
public class AgreementFragment extends BaseFragment implements View.OnClickListener {

    /**
     * View id of the agree button, kept so onClick can tell it apart; any other clicked id is
     * treated as return.
     */
    public int agreeId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = AppContextHolder.getInstance().getContext();
        View view = inflater.inflate(ResourceLookup.getLayoutId(context, "garnetix_fragment_agreement"), null);
        agreeId = ResourceLookup.getViewId(context, "agreement_agree_btn");
        view.findViewById(agreeId).setOnClickListener(this);
        view.findViewById(ResourceLookup.getViewId(context, "agreement_return_btn")).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == agreeId) {
            new UserInfoStore(AppContextHolder.getInstance().getContext()).savePrivacyAgreed();
            // The flag is set only when the previous page is a RegisterFragment; from any other
            // page the agreement is still stored, but no box changes.
            if (getPreviousFragment() instanceof RegisterFragment) {
                ((RegisterFragment) getPreviousFragment()).agreed = true;
            }
        }
        goBack();
    }
}
