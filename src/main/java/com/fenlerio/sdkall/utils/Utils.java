/*
 * Reads the application's manifest meta-data and the device ids.
 */
package com.fenlerio.sdkall.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class Utils {

	private static Bundle metaData(Context context) {
		try {
			Bundle bundle = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			return bundle == null ? new Bundle() : bundle;
		} catch (PackageManager.NameNotFoundException e) {
			return new Bundle();
		}
	}

	/** The value as text, or null when the key is absent. */
	public static String getMeTaData(Context context, String key) {
		Object value = metaData(context).get(key);
		return value == null ? null : String.valueOf(value);
	}

	public static boolean getbooleanMeTaData(Context context, String key) {
		return metaData(context).getBoolean(key);
	}

	/** The value as text, or "-1" when the key is absent. */
	public static String getNOXMeTaData(Context context, String key) {
		String value = getMeTaData(context, key);
		return value == null ? "-1" : value;
	}

	public static String getAndroidId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/** The device id, or "" where the system withholds it (it needs READ_PHONE_STATE, and from API 29 a privileged app). */
	public static String getIMEI(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String id = tm.getDeviceId();
			return id == null ? "" : id;
		} catch (RuntimeException e) {
			return "";
		}
	}
}
