/*
 * Reports analytics events to the Adjust SDK using settings decrypted from a configuration map.
 * The constructor decrypts the app token and the five numeric app-secret parts. initAdjust then
 * starts the SDK, routes attribution changes into saveShareToken, and registers lifecycle
 * callbacks that forward activity resume and pause to Adjust. Later, trackEvent looks up each
 * event's encrypted Adjust token in the same map by event name, attaches revenue and partner
 * parameters, and sends the event. The map is kept after construction because every event-token
 * lookup goes through it.
 */
package com.garnetix.engine.track;

import app.login.impl.UserInfoStore;
import app.ui.AppContextHolder;
import sdk.core.util.EncryptConfig;
import app.util.Logger;
import app.util.StringUtils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAttributionChangedListener;
import com.garnetix.engine.GarnetixApplication;
import com.garnetix.manager.TrackManager;

import java.util.Map;

public class AdjustTracker implements Tracker{

    public String appToken;
    /**
     * Holds the decrypted secret id; together with info1 to info4 it is passed, in this order, to
     * AdjustConfig.setAppSecret.
     */
    public long secretId;
    public long info1;
    public long info2;
    public long info3;
    public long info4;
    /**
     * Only the tag branch of trackEvent assigns this field; the name branch builds local events,
     * so this holds the last event tracked by tag.
     */
    public AdjustEvent mEvent;
    /**
     * Holds the keys appToken, secretId and info1 to info4, plus one entry per event name, all
     * with encrypted values; it is read again on every trackEvent call.
     */
    public final Map<String, String> paramMap;
    public EncryptConfig encryptConfig = new EncryptConfig();
    public String pushNotificationsToken;



    public AdjustTracker(Map<String, String> paramMap) {
        appToken = encryptConfig.decrypt(paramMap.get("appToken"));
        // Each numeric entry must decrypt to a parseable long, otherwise Long.parseLong throws
        // NumberFormatException and construction stops before Adjust is started.
        secretId = Long.parseLong(encryptConfig.decrypt(paramMap.get("secretId")));
        info1 = Long.parseLong(encryptConfig.decrypt(paramMap.get("info1")));
        info2 = Long.parseLong(encryptConfig.decrypt(paramMap.get("info2")));
        info3 = Long.parseLong(encryptConfig.decrypt(paramMap.get("info3")));
        info4 = Long.parseLong(encryptConfig.decrypt(paramMap.get("info4")));
        this.paramMap = paramMap;
        // Must run last, because initAdjust reads appToken and the secret fields assigned above.
        initAdjust();
    }



    /**
     * Stores the click label of an attribution as the inviter share token, only when the
     * attribution comes from the tracker token checked below and the label is non-null and
     * non-empty.
     */
    public final void saveShareToken(AdjustAttribution attribution) {
        Logger.info("--------diao  yong  -----");
        if (attribution != null) {
            // Only attributions from this tracker carry the inviter's share token in the click label
            if ("bvfk936".equals(attribution.trackerToken)) {
                // The storage object is created only after the tracker matches, so other
                // attributions touch no storage at all.
                UserInfoStore userInfoStore = new UserInfoStore(AppContextHolder.getInstance().getContext());
                if (attribution.clickLabel != null && !"".equals(attribution.clickLabel)) {
                    userInfoStore.saveShareTokenInviter(attribution.clickLabel, AppContextHolder.getInstance().getContext());
                    Logger.debug("save share token ===>" + attribution.clickLabel);
                }
            }
        }
    }

    /**
     * Copies every non-null entry of the event's params into the Adjust event as a partner
     * parameter; null values are skipped, and a null or empty map adds nothing.
     */
    private void setPartnerParam(AdjustEvent event, TrackManager.TrackEvent trackEvent) {
        Map<String, String> params = trackEvent.getParams();
        if (params != null && params.size() > 0) {
            for (String key : params.keySet()) {
                if (params.get(key) != null) {
                    Log.i("adjust tracking param ", params.get(key));
                    event.addPartnerParameter(key, params.get(key));
                }
            }
        }

    }

    public void initAdjust() {
        // AppContextHolder.sandboxMode selects the Adjust sandbox environment; any other state selects
        // production.
        String env = AppContextHolder.sandboxMode ? AdjustConfig.ENVIRONMENT_SANDBOX: AdjustConfig.ENVIRONMENT_PRODUCTION;
        AdjustConfig config = new AdjustConfig(AppContextHolder.getInstance().getContext().getApplicationContext(), appToken, env);
        config.setAppSecret(secretId, info1, info2, info3, info4);
        config.setLogLevel(LogLevel.VERBOSE);
        config.setSendInBackground(true);
        config.setOnAttributionChangedListener(new OnAttributionChangedListener() {
            @Override
            public void onAttributionChanged(AdjustAttribution attribution) {
                if (attribution != null) {
                    saveShareToken(attribution);
                }
            }
        });
        // Every setting, including the attribution listener, is placed on config before
        // Adjust.onCreate, which starts the SDK with that config.
        Adjust.onCreate(config);
        // The cast succeeds only when the application object is a GarnetixApplication; any exception
        // is swallowed, leaving Adjust started but without resume and pause forwarding.
        try {
            GarnetixApplication application = (GarnetixApplication) AppContextHolder.getInstance().getContext().getApplicationContext();
            if (application != null) {
                application.registerActivityLifecycleCallbacks(new LifecycleCallbacks());
            }
        } catch (Exception e) {}
    }

    @Override
    public void trackEvent(TrackManager.TrackEvent trackEvent) {
        if (StringUtils.isNotEmpty(trackEvent.getTag())) {
            Logger.info("Adjust Track Event by Tag : " + trackEvent.getTag());
            String eventToken = encryptConfig.decrypt(paramMap.get(trackEvent.getName()));
            // As by name, a tag whose name has no configured token is logged and dropped.
            if (!StringUtils.isNotEmpty(eventToken)) {
                Logger.info("Cannot find Adjust tag by Name : " + trackEvent.getName());
                return;
            }
            mEvent = new AdjustEvent(eventToken);
            // A revenue of exactly 0 attaches no revenue; both branches then add the partner
            // parameters and send the event.
            if (trackEvent.getRevenue() != 0) {
                mEvent.setRevenue(trackEvent.getRevenue(), trackEvent.getTag());
                setPartnerParam(mEvent, trackEvent);
                Adjust.trackEvent(mEvent);
            } else {
                setPartnerParam(mEvent, trackEvent);
                Adjust.trackEvent(mEvent);
            }
        } else {
            Logger.info("Adjust Track Event by Name : " + trackEvent.getName());
            String eventToken = encryptConfig.decrypt(paramMap.get(trackEvent.getName()));
            // A name with no configured token is logged and dropped, so no Adjust call is made for
            // it.
            if (StringUtils.isNotEmpty(eventToken)) {
                if (trackEvent.getRevenue() != 0) {
                    AdjustEvent event = new AdjustEvent(eventToken);
                    event.setRevenue(trackEvent.getRevenue(), "USD");
                    setPartnerParam(event, trackEvent);
                    Adjust.trackEvent(event);
                } else {
                    AdjustEvent event = new AdjustEvent(eventToken);
                    setPartnerParam(event, trackEvent);
                    Adjust.trackEvent(event);
                }
            } else {
                Logger.info("Cannot find Adjust tag by Name : " + trackEvent.getName());
            }
        }
    }

    /**
     * Static, so it holds no reference to the tracker. Only the resumed and paused callbacks
     * forward to Adjust; all others do nothing.
     */
    private static final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Runs on every activity resume in the app, not only the first.
            Adjust.onResume();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Adjust.onPause();
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
