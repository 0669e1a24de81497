/*
 * The request signature the backend checks: the body's keys other than sign, sorted, written as
 * key=value joined by '&', then "&key=" and the app key; the lowercase hex MD5 of that UTF-8 text.
 */
package com.fenlerio.sdkall.utils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import app.util.Hasher;

public class MD5Utils {

	public static String getSignString(String appKey, JSONObject jo) throws UnsupportedEncodingException {
		List<String> keys = new ArrayList<>();
		for (Iterator<String> it = jo.keys(); it.hasNext();) {
			String key = it.next();
			if (!"sign".equals(key)) {
				keys.add(key);
			}
		}
		Collections.sort(keys);
		StringBuilder sb = new StringBuilder();
		for (String key : keys) {
			sb.append(key).append('=').append(jo.opt(key)).append('&');
		}
		sb.append("key=").append(appKey);
		return Hasher.hash(sb.toString());
	}
}
