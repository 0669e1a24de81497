/*
 * The SDK's info log: d and e lines, and p for a named value.
 */
package com.fenlerio.sdkall.utils;

import android.util.Log;

public class SDKLog {
	private static final String TAG = "SDKLog";

	public static void d(String msg) {
		Log.d(TAG, msg);
	}

	public static void e(String msg) {
		Log.e(TAG, msg);
	}

	public static void p(String name, String value) {
		Log.d(TAG, name + ": " + value);
	}
}
