/*
 * The track manager: builds the trackers that the run config names and hands each event to every
 * one of them. The setting "trackers" lists tracker classes of this package by simple name
 * ("AdjustTracker,FirebaseTracker"); the setting under each tracker's name holds its params as
 * "key=value" pairs separated by ';', given to the tracker's (Map) constructor. The optional
 * setting "adjust_base_url" is the address Adjust sends its packages to.
 */
package com.garnetix.engine.track;

import app.util.Logger;

import com.adjust.sdk.AdjustFactory;
import com.garnetix.engine.GarnetixRunConfig;
import com.garnetix.manager.TrackManager;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class TrackManagerImpl implements TrackManager {

    public final List<Tracker> trackers = new CopyOnWriteArrayList<Tracker>();

    @Override
    public void init(GarnetixRunConfig config) {
        String adjustUrl = config.getSetting("adjust_base_url");
        if (adjustUrl != null && adjustUrl.length() > 0) {
            AdjustFactory.setBaseUrl(adjustUrl);
        }
        String names = config.getSetting("trackers");
        if (names == null) {
            return;
        }
        for (String name : names.split(",")) {
            name = name.trim();
            if (name.length() > 0) {
                trackers.add(createTracker(name, parseParams(config.getSetting(name))));
            }
        }
    }

    @Override
    public void release() {
        trackers.clear();
    }

    @Override
    public void trackEvent(TrackEvent trackEvent) {
        for (Tracker tracker : trackers) {
            tracker.trackEvent(trackEvent);
        }
    }

    private Tracker createTracker(String name, Map<String, String> params) {
        try {
            Class<?> cls = Class.forName("com.garnetix.engine.track." + name);
            Constructor<?> ct = cls.getDeclaredConstructor(Map.class);
            Logger.info("tracker " + name);
            return (Tracker) ct.newInstance(params);
        } catch (Exception e) {
            Logger.error(e);
            throw new RuntimeException("Cannot init this Tracker : " + name, e);
        }
    }

    private static Map<String, String> parseParams(String text) {
        Map<String, String> params = new HashMap<String, String>();
        if (text != null) {
            for (String pair : text.split(";")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
                }
            }
        }
        return params;
    }
}
