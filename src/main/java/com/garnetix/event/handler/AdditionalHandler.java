package com.garnetix.event.handler;

import com.garnetix.event.AdditionalEvent;
import com.garnetix.event.Handle;

/**
 * Hears the AdditionalEvent of AdditionalManager.requestAdditional: 0 gives the region and currency
 * JSON text, any other result a failure.
 */
public abstract class AdditionalHandler extends OnceEventHandler {

    @Handle(AdditionalEvent.class)
    public void onAdditionalEvent(AdditionalEvent event) {
        if (event.getResult() == 0) {
            getAdditionalSuccess(event.getData());
        } else {
            getAdditionalFailed();
        }
    }

    public abstract void onCancel();

    public abstract void getAdditionalSuccess(String data);

    public abstract void getAdditionalFailed();
}
