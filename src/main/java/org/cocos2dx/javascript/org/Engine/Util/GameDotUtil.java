/*
 * Tells which kind of connection the device has: Wi-Fi or mobile data.
 */
package org.cocos2dx.javascript.org.Engine.Util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class GameDotUtil {

	/**
	 * Gives true only when an active network exists, is connected and has exactly the given type.
	 * A missing service or no active network gives false, so isWiFi and isMobileData are both
	 * false when the device is offline.
	 */
	private static boolean connectedBy(Context context, int type) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected() && info.getType() == type;
	}

	public static boolean isWiFi(Context context) {
		return connectedBy(context, ConnectivityManager.TYPE_WIFI);
	}

	public static boolean isMobileData(Context context) {
		return connectedBy(context, ConnectivityManager.TYPE_MOBILE);
	}
}
