package com.garnetix.event;

/**
 * Result of the additional user info request: 0 success with the JSON text, 2 failure with the message.
 */
public final class AdditionalEvent extends ResultEvent {

    public AdditionalEvent(int result, String data) {
        super(result, data);
    }
}
