package com.garnetix.event.exevent;

import com.garnetix.event.Event;

/**
 * Posted by GarnetixPlatform.onActivityStart.
 */
public final class ActivityStartEvent implements Event {
}
