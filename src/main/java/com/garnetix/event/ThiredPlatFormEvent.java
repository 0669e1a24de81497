package com.garnetix.event;

/**
 * Result of the third-party friend list request: 0 success with the JSON text, 1 failure with the message.
 */
public final class ThiredPlatFormEvent implements Event {

    public final int result;

    public final String data;

    public ThiredPlatFormEvent(int result, String data) {
        this.result = result;
        this.data = data;
    }

    public int getResult() {
        return result;
    }

    public String getData() {
        return data;
    }
}
