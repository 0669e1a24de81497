/*
 * Wires four buttons to the Google, Facebook, Twitter and VK click listeners, each given this
 * fragment, and the return button to goBack. goBack is overridden, so leaving this page, by that
 * button or by any other caller of goBack, shows the choose-login page through the host activity
 * instead of the previous page.
 */
package app.internal.ui.origin;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garnetix.ui.origin.OriginalLoginActivity;

import app.login.ui.BaseFragment;
import app.login.ui.FacebookLoginClickListener;
import app.login.ui.GoogleLoginClickListener;
import app.login.ui.TwitterLoginClickListener;
import app.login.ui.VkLoginClickListener;
import app.ui.AppContextHolder;
import app.util.ResourceLookup;

/**
 * Social login page: one button per social platform, each leading to the guest-login page with
 * the platform's name; return goes to the choose-login page it is reached from.
 */
public class SocialLoginFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context ctx = AppContextHolder.getInstance().getContext();
        View view = inflater.inflate(ResourceLookup.getLayoutId(ctx, "garnetix_fragment_social_login"), null);
        view.findViewById(ResourceLookup.getViewId(ctx, "social_google_btn")).setOnClickListener(new GoogleLoginClickListener(this));
        view.findViewById(ResourceLookup.getViewId(ctx, "social_facebook_btn")).setOnClickListener(new FacebookLoginClickListener(this));
        view.findViewById(ResourceLookup.getViewId(ctx, "social_twitter_btn")).setOnClickListener(new TwitterLoginClickListener(this));
        view.findViewById(ResourceLookup.getViewId(ctx, "social_vk_btn")).setOnClickListener(new VkLoginClickListener(this));
        view.findViewById(ResourceLookup.getViewId(ctx, "social_return_btn")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        return view;
    }

    /**
     * The base goBack is never called from here; the host's showChooseLoginFragment picks the next
     * page, and the cast needs OriginalLoginActivity as the host.
     */
    @Override
    public void goBack() {
        ((OriginalLoginActivity) getActivity()).showChooseLoginFragment();
    }
}
