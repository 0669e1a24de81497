/*
 * The outcome of the authorize page for one platform: 0 authorized (data holds the code or token
 * the page returned), 1 failed (data holds the error), 2 cancelled.
 */
package com.garnetix.event.exevent;

import com.garnetix.event.Event;

public final class AuthorizeEvent implements Event {

    public final int result;
    public final String platformName;
    public final String data;
    public final Throwable error;

    public AuthorizeEvent(int result, String platformName, String data, Throwable error) {
        this.result = result;
        this.platformName = platformName;
        this.data = data;
        this.error = error;
    }

    public int getResult() {
        return result;
    }
}
