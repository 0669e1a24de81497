package com.garnetix.event.handler;

/**
 * A handler that the event manager removes after it has handled its first event.
 */
public abstract class OnceEventHandler extends EventHandler {
}
