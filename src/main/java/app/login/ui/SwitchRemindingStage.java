/*
 * Confirmation screen shown before switching to a third-party account. Confirming starts that
 * platform's login through SwitchSureListener, which reads the "tpName" argument; returning calls
 * goBack, which switches the activity back to the parent stage.
 */
package app.login.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garnetix.ui.origin.OriginalLoginActivity;

import app.ui.AppContextHolder;
import app.util.ResourceLookup;

/**
 * 切换账号挽留页面
 */
public class SwitchRemindingStage extends BaseFragment {

    @Override
    public void goBack() {
        OriginalLoginActivity activity = (OriginalLoginActivity) getActivity();
        activity.switchFragment(getParentStage(), false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        Context ctx = AppContextHolder.getInstance().getContext();

        // Layout and view names are looked up exactly as written, spelling included, so they must
        // match the resource names.
        int resid = ResourceLookup.getLayoutId(ctx, "garnetix_fragment_swicht_reminding");
        View rootView = inflater.inflate(resid, null);

        rootView.findViewById(ResourceLookup.getViewId(ctx, "swicht_sure_btn")).setOnClickListener(new SwitchSureListener(this));
        rootView.findViewById(ResourceLookup.getViewId(ctx, "swicht_reminding_return")).setOnClickListener(new SwitchReturnListener(this));

        return rootView;
    }
}
