/*
 * Each tracking method funnels into TrackCommonEvent, which wraps a fixed TrackManager event name
 * and the game's parameter map into a TrackEvent. It then hands that event to the track manager
 * held by AppContextHolder. requestAdditional instead registers the game's handler on the holder's
 * event manager and starts a fetcher that is given this manager. All methods need the holder to be
 * initialized, and none of them uses the activity argument.
 */
package com.garnetix.engine.manager.impl;

import android.app.Activity;

import app.login.impl.AdditionalUserIdFetcher;
import app.ui.AppContextHolder;

import com.garnetix.event.handler.AdditionalHandler;
import com.garnetix.manager.AdditionalManager;
import com.garnetix.manager.TrackManager;

import java.util.Map;

/**
 * Fetches the user's region and currency for the game and sends its progress milestones to the
 * track manager.
 */
public class AdditionalManagerImpl implements AdditionalManager {

    @Override
    public void requestAdditional(Activity activity, AdditionalHandler mAdditionalHandler) {
        // Registered before the fetcher starts, so the handler is listening before the fetch can
        // end; each call registers it again.
        AppContextHolder.getInstance().getEventManager().register(mAdditionalHandler);
        new AdditionalUserIdFetcher(this).start();
    }

    @Override
    public void completedTutorial(Activity activity) {
        // Tutorial and story completion carry no parameters, so the event's params are null.
        TrackCommonEvent(activity, TrackManager.COMPLETED_TUTORIAL, null);
    }

    @Override
    public void completedStory(Activity activity) {
        TrackCommonEvent(activity, TrackManager.COMPLETED_STORY_TAG, null);
    }

    @Override
    public void userLevelTrack(Activity activity, Map<String, String> maps) {
        TrackCommonEvent(activity, TrackManager.USER_LEVEL_TAG, maps);
    }

    @Override
    public void firstPurchaseTime(Activity activity, Map<String, String> maps) {
        TrackCommonEvent(activity, TrackManager.FIRST_PURCHASE_TIME, maps);
    }

    @Override
    public void firstPurchaseUserInfo(Activity activity, Map<String, String> maps) {
        TrackCommonEvent(activity, TrackManager.FIRST_PURCHASE_USERINFO, maps);
    }

    @Override
    public void commandLevelTrack(Activity activity, Map<String, String> maps) {
        TrackCommonEvent(activity, TrackManager.COMMAND_LEVEL_EIGHT, maps);
    }

    @Override
    public void achievedLevelTrack(Activity activity, Map<String, String> maps) {
        TrackCommonEvent(activity, TrackManager.ACHIEVED_LEVEL_EIGHTY, maps);
    }

    @Override
    public void userFirstGroupMissionTrack(Activity activity, Map<String, String> maps) {
        TrackCommonEvent(activity, TrackManager.USER_FIRST_GROUP_MISSION_TAG, maps);
    }

    @Override
    public void userGroupMissionTimesTrack(Activity activity, Map<String, String> maps) {
        TrackCommonEvent(activity, TrackManager.USER_GROUP_MISSION_TIMES_TAG, maps);
    }

    @Override
    public void TrackCommonEvent(Activity activity, String event, Map<String, String> maps) {
        // The map is passed on as given and may be null.
        TrackManager.TrackEvent trackEvent = new TrackManager.TrackEvent(event);
        trackEvent.setParams(maps);
        AppContextHolder.getInstance().getTrackManager().trackEvent(trackEvent);
    }
}
