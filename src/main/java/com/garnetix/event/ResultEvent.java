package com.garnetix.event;

/**
 * An event that carries a request's result code and its data or message.
 */
public abstract class ResultEvent implements Event {

    public final int result;

    public final String data;

    public ResultEvent(int result, String data) {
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
