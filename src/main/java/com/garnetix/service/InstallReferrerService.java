/*
 * Connects to the Play install-referrer service once, when started. ReferrerStateListener asks for
 * the referrer when the connection is ready, and ReferrerThread reports it unless it equals the
 * one saved after the last report (prefs "GarnetixReferrer", key "Referrer").
 */
package com.garnetix.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.receiver.ReferrerStateListener;
import app.receiver.ReferrerThread;

import com.android.installreferrer.api.InstallReferrerClient;

public class InstallReferrerService extends Service {

    public InstallReferrerClient referrerClient;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (referrerClient == null) {
            referrerClient = InstallReferrerClient.newBuilder(this).build();
            referrerClient.startConnection(new ReferrerStateListener(this));
        }
        return START_NOT_STICKY;
    }

    public void requestReferrer() {
        new ReferrerThread(this).start();
    }

    /**
     * The referrer saved after the last report, or "" when none was saved yet.
     */
    public String getSavedReferrer() {
        return getSharedPreferences("GarnetixReferrer", MODE_PRIVATE).getString("Referrer", "");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        if (referrerClient != null) {
            referrerClient.endConnection();
        }
        super.onDestroy();
    }
}
