package com.garnetix.event;

/**
 * Base of every event handed out by the event manager.
 */
public interface Event {
}
