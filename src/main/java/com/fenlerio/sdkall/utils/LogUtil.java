/*
 * The SDK's debug log.
 */
package com.fenlerio.sdkall.utils;

import android.util.Log;

public class LogUtil {
	public static void log(String msg) {
		Log.d("LSSDK", msg);
	}
}
