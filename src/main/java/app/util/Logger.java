/*
 * Static wrappers over android.util.Log that write every message under the single tag GarnetixSDK.
 * String.valueOf turns a null message into the text "null". The two-argument forms fold the
 * caller's tag into the message.
 */
package app.util;

import android.util.Log;

/**
 * The SDK's one log wrapper: every part of the SDK logs through it under one tag.
 */
public final class Logger {

    public static final String TAG = "GarnetixSDK";

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void v(String tag, String msg) {
        // Unlike the other two-argument forms, no separator goes between tag and message.
        Log.v(TAG, tag + msg);
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void logWarning(String tag, String msg) {
        Log.w(TAG, tag + ": " + msg);
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(TAG, tag + ": " + msg);
    }

    public static void error(Throwable t) {
        Log.e(TAG, String.valueOf(t), t);
    }
}
