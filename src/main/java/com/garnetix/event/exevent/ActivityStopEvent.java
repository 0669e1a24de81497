package com.garnetix.event.exevent;

import com.garnetix.event.Event;

/**
 * Posted by GarnetixPlatform.onActivityStop.
 */
public final class ActivityStopEvent implements Event {
}
