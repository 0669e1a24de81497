/*
 * Logs events that have no tag to Firebase Analytics, translating a few SDK event names to
 * Firebase's standard event names. Every other name is sent as its own string. Events that carry a
 * tag are ignored here. Each event's string params become a Bundle passed to logEvent. The
 * configuration map given to the constructor is not read.
 */
package com.garnetix.engine.track;

import app.ui.AppContextHolder;
import app.util.Logger;
import app.util.StringUtils;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.garnetix.manager.TrackManager;

import java.util.Map;

public class FirebaseTracker implements Tracker {


    public FirebaseAnalytics mFirebaseAnalytics;

    /**
     * The Firebase instance comes from the holder's context, so AppContextHolder must already hold a context
     * when this tracker is built.
     */
    public FirebaseTracker(Map<String, String> paramMap) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppContextHolder.getInstance().getContext());
    }

    /**
     * Puts each non-null param value into the bundle as a string; null or empty params leave the
     * bundle empty.
     */
    private void setBundleParam(Bundle bundle, TrackManager.TrackEvent trackEvent) {
        Map<String, String> params = trackEvent.getParams();
        if (params != null && params.size() > 0) {
            for (String key : params.keySet()) {
                if (params.get(key) != null) {
                    Logger.info("--firebase ---setBundleParam : " + key + "--value--" + params.get(key));
                    bundle.putString(key, params.get(key));
                }
            }
        }
    }

    @Override
    public void trackEvent(TrackManager.TrackEvent trackEvent) {
        // Only events with a null or empty tag are sent; a tagged event ends here with no call and
        // no log.
        if (!StringUtils.isNotEmpty(trackEvent.getTag())) {
            String eventName;
            // A switch on a String throws NullPointerException when the name is null.
            switch (trackEvent.getName()) {
                case "open_tag":
                    // Example: "open_tag" is logged as FirebaseAnalytics.Event.APP_OPEN.
                    eventName = FirebaseAnalytics.Event.APP_OPEN;
                    break;
                case "login_tag":
                    eventName = FirebaseAnalytics.Event.LOGIN;
                    break;
                // The TrackManager constants used in this case and the later ones equal their own
                // case labels, so those names pass through unchanged, just as in the default
                // branch.
                case "tp_login_tag":
                    eventName = TrackManager.LOGIN_TP;
                    break;
                case "register_tag":
                    eventName = FirebaseAnalytics.Event.SIGN_UP;
                    break;
                case "create_order_tag":
                    eventName = FirebaseAnalytics.Event.ADD_TO_CART;
                    break;
                case "finish_order_tag":
                    eventName = FirebaseAnalytics.Event.ECOMMERCE_PURCHASE;
                    break;
                case "completed_tutorial_tag":
                    eventName = FirebaseAnalytics.Event.TUTORIAL_COMPLETE;
                    break;
                case "first_purchase_time_tag":
                    eventName = TrackManager.FIRST_PURCHASE_TIME;
                    break;
                case "first_purchase_userInfo_tag":
                    eventName = TrackManager.FIRST_PURCHASE_USERINFO;
                    break;
                case "user_level_tag":
                    eventName = TrackManager.USER_LEVEL_TAG;
                    break;
                case "command_level_eight":
                    eventName = TrackManager.COMMAND_LEVEL_EIGHT;
                    break;
                case "achieved_level_eighty":
                    eventName = TrackManager.ACHIEVED_LEVEL_EIGHTY;
                    break;
                case "user_level_seven":
                    eventName = TrackManager.USER_LEVEL_SEVEN;
                    break;
                case "user_level_eleven":
                    eventName = TrackManager.USER_LEVEL_ELEVEN;
                    break;
                default:
                    // Any other name, such as "completed_story_tag", is logged under its own
                    // string.
                    eventName = trackEvent.getName();
                    break;
            }
            Logger.info("Firebase Track Event by Name : " + trackEvent.getName());
            // Because the default branch copies the name, only an empty name reaches the else
            // branch, where it is logged and dropped.
            if (StringUtils.isNotEmpty(eventName)) {
                Logger.info("mFirebaseAnalytics.logEvent ");
                Bundle bundle = new Bundle();
                setBundleParam(bundle, trackEvent);
                if (mFirebaseAnalytics != null) {
                    mFirebaseAnalytics.logEvent(eventName, bundle);
                }
            } else {
                Logger.info("Cannot find Firebase tag by Name : " + trackEvent.getName());
            }

        }
    }
}
