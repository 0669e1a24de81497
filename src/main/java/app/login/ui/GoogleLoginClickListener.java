/*
 * Asks the host login activity to show its guest login fragment, passing this provider's label in
 * a bundle under the "tpName" key.
 */
package app.login.ui;

import android.os.Bundle;
import android.view.View;

import com.garnetix.ui.origin.OriginalLoginActivity;

import app.internal.ui.origin.SocialLoginFragment;

public class GoogleLoginClickListener implements View.OnClickListener {

    public final SocialLoginFragment fragment;

    public GoogleLoginClickListener(SocialLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // The host activity is cast to OriginalLoginActivity, so this listener only works while
        // the fragment is inside that activity.
        bundle.putString("tpName", "GoogleGame");
        ((OriginalLoginActivity)fragment.getActivity()).showGuestLoginFragment(bundle);
    }
}
