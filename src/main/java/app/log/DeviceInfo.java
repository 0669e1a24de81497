/*
 * Works out two values once, at construction: the app's version name, turned into an empty string
 * when the lookup fails or gives null, and a device id. The id is the system ANDROID_ID; when that
 * is empty, a random UUID is stored in private preferences and reused later. getDeviceInfo is
 * static and builds a separate manufacturer, model and release text from Build.
 */
package app.log;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * The app's version and the device id sent with every API request.
 */
public class DeviceInfo {

    public String app_version = "";
    public String udid;

    public DeviceInfo(Context context) {
        try {
            app_version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            if (app_version == null) {
                app_version = "";
            }
        } catch (Exception e) {
            app_version = "";
        }
        udid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(udid)) {
            // no system id: one made once and kept
            SharedPreferences prefs = context.getSharedPreferences("GARNETIX_DEVICE", Context.MODE_PRIVATE);
            udid = prefs.getString("UDID", null);
            if (udid == null) {
                udid = UUID.randomUUID().toString();
                // commit writes synchronously, so a DeviceInfo built right after this reads the
                // same stored id rather than making a new one.
                prefs.edit().putString("UDID", udid).commit();
            }
        }
    }

    public String getUdid() {
        return udid;
    }

    public static String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }
}
