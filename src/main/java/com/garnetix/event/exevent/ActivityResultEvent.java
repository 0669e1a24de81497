/*
 * Carries the three arguments of an activity result unchanged, so handlers can match the
 * requestCode of a sign-in they started and read its resultCode and Intent.
 */
package com.garnetix.event.exevent;

import android.content.Intent;

import com.garnetix.event.Event;

/**
 * An activity result handed on by GarnetixPlatform.onActivityResult.
 */
public final class ActivityResultEvent implements Event {

    public final int requestCode;

    public final int resultCode;

    public final Intent data;

    public ActivityResultEvent(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Intent getData() {
        return data;
    }
}
