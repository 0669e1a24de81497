/*
 * Request for additional user info that publishes its outcome as an AdditionalEvent: code 0 with
 * the result text on success, code 2 with the error message on failure.
 */
package app.login.impl;

import app.request.AdditionalUserInfoRequest;
import app.ui.AppContextHolder;
import com.garnetix.event.AdditionalEvent;

public class AdditionalEventCallback extends AdditionalUserInfoRequest {

    public final AdditionalUserIdFetcher fetcher;

    public AdditionalEventCallback(AdditionalUserIdFetcher fetcher) {

        this.fetcher = fetcher;
    }

    @Override
    public void onAdditionalUserInfoFailed(int result, String errMsg) {

        // The failure code in result is dropped; every failure reaches listeners as code 2.
        AppContextHolder.getInstance().getEventManager().dispatch(new AdditionalEvent(2, errMsg));
    }

    @Override
    public void onAdditionalUserInfoSuccess(String result) {

        AppContextHolder.getInstance().getEventManager().dispatch(new AdditionalEvent(0, result));
    }
}
