/*
 * Prepares reply text for JSON parsing; the backend's replies are plain JSON already.
 */
package com.fenlerio.sdkall.request;

public class TextUtil {
	public static String string2Json(String text) {
		return text;
	}
}
