/*
 * Reads the install referrer from the service's client on a background thread. It builds a
 * `ReferrerRequest` that carries it as the "referrer" parameter, then starts that request. Nothing
 * is sent when the referrer equals the one the service reports as saved. A `RemoteException` from
 * the client is swallowed.
 */
package app.receiver;

import android.os.RemoteException;
import android.util.Log;

import app.request.ReferrerRequest;

import com.android.installreferrer.api.ReferrerDetails;
import com.garnetix.service.InstallReferrerService;

import java.util.HashMap;
import java.util.Map;

public class ReferrerThread extends Thread {

    public final InstallReferrerService service;

    public ReferrerThread(InstallReferrerService service) {
        this.service = service;
    }

    @Override
    public void run() {
        super.run();
        try {
            ReferrerDetails referrerDetails = service.referrerClient.getInstallReferrer();
            referrerDetails.getInstallReferrer();
            referrerDetails.getReferrerClickTimestampSeconds();
            referrerDetails.getInstallBeginTimestampSeconds();
            // `getSavedReferrer` is called on the result's receiver, so it must return non-null
            // for the comparison to run.
            if (service.getSavedReferrer().equals(referrerDetails.getInstallReferrer())){
                return;
            }
            Map<String, String> params = new HashMap<>();
            params.put("referrer",referrerDetails.getInstallReferrer());
            Log.e("referrer ====>",referrerDetails.getInstallReferrer());
            // The service is passed as the `Context`, which the request uses to load its run
            // config.
            new ReferrerRequest(params, service).startRequest();
        } catch (RemoteException e) {

        }
    }
}
