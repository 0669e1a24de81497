package com.garnetix.event;

/**
 * Result of the pre-login request with its data or message.
 */
public final class PreLoginEvent extends ResultEvent {

    public PreLoginEvent(int result, String data) {
        super(result, data);
    }
}
