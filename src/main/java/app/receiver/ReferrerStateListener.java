/*
 * Install Referrer connection callback. When setup finishes with response code 0 (OK), it asks the
 * service to read the referrer. Other codes and disconnects are ignored.
 */
package app.receiver;

import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.garnetix.service.InstallReferrerService;

public class ReferrerStateListener implements InstallReferrerStateListener{

    public final InstallReferrerService service;

    public ReferrerStateListener(InstallReferrerService service) {
        this.service = service;
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        // Any code other than 0 is dropped with no retry.
        if(responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            Log.w("", "InstallReferrerService : OK");
            service.requestReferrer();
        }
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
        //当连接服务中间断开，它可以调用startConnection再次尝试连接
    }
}
