package com.garnetix.event;

/**
 * Result of the third-party friend list request: 0 success with the JSON text, 1 failure with the message.
 */
public final class ThiredPlatFormEvent extends ResultEvent {

    public ThiredPlatFormEvent(int result, String data) {
        super(result, data);
    }
}
