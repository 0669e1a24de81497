/*
 * Downloads the new version's package from the url the update dialog passes ("download_url") on
 * a DownloadThread, then offers it for install. One download at a time.
 */
package com.garnetix.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import androidx.core.content.FileProvider;

import app.receiver.DownloadThread;
import app.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadService extends Service {

    /**
     * A fixed name in the cache directory, so each download overwrites the previous package.
     */
    public static final String PACKAGE_FILE = "garnetix_update.apk";

    /**
     * Lets onStartCommand ignore a second start while a download runs; download sets it back to
     * false after handing the package to the installer.
     */
    public boolean downloading;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent starts nothing.
        if (intent != null && !downloading) {
            downloading = true;
            new DownloadThread(this, intent).start();
        }
        // If the process is killed, Android does not recreate the service to resume the download.
        return START_NOT_STICKY;
    }

    /**
     * Blocks on network and file I/O, so it must not run on the main thread. It throws on any HTTP
     * status other than 200 and on any I/O error.
     */
    public void download(String url) throws Exception {
        File file = new File(getCacheDir(), PACKAGE_FILE);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("download failed: HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                // Copies up to 8 KB per read until read returns -1 at end of stream; a read can
                // fill less than the buffer, hence write(buffer, 0, n).
                for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
        } finally {
            connection.disconnect();
        }
        Logger.info("downloaded " + file.length() + " bytes from " + url);
        install(file);
        downloading = false;
        stopSelf();
    }

    private void install(File file) {
        // The file is shared as a FileProvider content Uri under the authority packageName +
        // ".fileprovider", which must match a provider declared in the manifest.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is required to start an activity from a Service context, and the read grant
        // lets the installer open the content Uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
