/*
 * Runs a `DownloadService` download of the intent's "download_url" on its own thread. If the
 * download throws, it clears the service's downloading flag and stops the service.
 */
package app.receiver;

import android.content.Intent;

import app.util.Logger;

import com.garnetix.service.DownloadService;

public class DownloadThread extends Thread {

    public final DownloadService service;
    public final Intent intent;

    public DownloadThread(DownloadService service,Intent intent){
        this.service = service;
        this.intent = intent;
    }

    @Override
    public void run() {
        try {
            service.download(intent.getStringExtra("download_url"));
        } catch (Exception e){
            Logger.info("Download throws Exception : ");
            Logger.error(e);
            // The flag is reset before `stopSelf`, so the service is not left marked as
            // downloading after a failure.
            service.downloading = false;
            service.stopSelf();//发生异常，关闭service
        }
    }
}
