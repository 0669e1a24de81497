package com.garnetix.event;

/**
 * Result of the pre-login request with its data or message.
 */
public final class PreLoginEvent implements Event {

    public final int result;

    public final String data;

    public PreLoginEvent(int result, String data) {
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
