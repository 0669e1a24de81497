/*
 * One analytics back end: it receives every event that the track manager hands on.
 */
package com.garnetix.engine.track;

import com.garnetix.manager.TrackManager;

public interface Tracker {

    void trackEvent(TrackManager.TrackEvent trackEvent);
}
