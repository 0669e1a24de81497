package com.garnetix.event.handler;

/**
 * Base of every event receiver: the event manager calls its methods marked with @Handle.
 */
public abstract class EventHandler {
}
