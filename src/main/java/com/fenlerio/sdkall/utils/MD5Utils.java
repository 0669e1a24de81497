/*
 * The request signature the backend checks: the body's keys other than sign, sorted, written as
 * key=value joined by '&', then "&key=" and the app key; the lowercase hex MD5 of that UTF-8 text.
 */
package com.fenlerio.sdkall.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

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
		return md5(sb.toString());
	}

	public static String md5(String text) throws UnsupportedEncodingException {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
