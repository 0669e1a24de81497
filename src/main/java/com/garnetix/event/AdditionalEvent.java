package com.garnetix.event;

/**
 * Result of the additional user info request: 0 success with the JSON text, 2 failure with the message.
 */
public final class AdditionalEvent implements Event {

    public final int result;

    public final String data;

    public AdditionalEvent(int result, String data) {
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
