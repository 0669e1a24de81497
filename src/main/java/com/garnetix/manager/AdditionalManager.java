/*
 * Declares the calls a game makes to request additional content and to report progress milestones:
 * tutorial and story completion, levels, first purchase and group missions. Each call takes the
 * current Activity, and most also take a string map of details. TrackCommonEvent takes the event
 * name as an explicit argument.
 */
package com.garnetix.manager;

import android.app.Activity;

import com.garnetix.event.handler.AdditionalHandler;
import com.garnetix.utils.NotProguard;

import java.util.Map;

public interface AdditionalManager extends NotProguard {

    void requestAdditional(Activity activity, AdditionalHandler mAdditionalHandler);

    void completedTutorial(Activity activity);

    void completedStory(Activity activity);

    void userLevelTrack(Activity activity, Map<String, String> maps);

    void firstPurchaseTime(Activity activity, Map<String, String> maps);

    void firstPurchaseUserInfo(Activity activity, Map<String, String> maps);

    void commandLevelTrack(Activity activity, Map<String, String> maps);

    void achievedLevelTrack(Activity activity, Map<String, String> maps);

    void userFirstGroupMissionTrack(Activity activity, Map<String, String> maps);

    void userGroupMissionTimesTrack(Activity activity, Map<String, String> maps);

    void TrackCommonEvent(Activity activity, String event, Map<String, String> maps);
}
