/*
 * Reads reply JSON into a Response class by field name, through the class and its superclasses:
 * strings, numbers and booleans are set as they are, a field of another class is read from the
 * nested object. Keys the class has no field for are skipped. Returns null if the text is no JSON
 * object or the class cannot be made.
 */
package com.fenlerio.sdkall.request;

import com.fenlerio.sdkall.utils.LogUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.json.JSONObject;

public class JsonUtil {

	public static Object read2Object(String json, Class<?> c) {
		try {
			return fill(new JSONObject(json), c);
		} catch (Exception e) {
			LogUtil.log("read2Object " + c.getSimpleName() + " failed: " + e);
			return null;
		}
	}

	private static Object fill(JSONObject jo, Class<?> c) throws Exception {
		Constructor<?> constructor = c.getDeclaredConstructor();
		constructor.setAccessible(true);
		Object target = constructor.newInstance();
		for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
			for (Field f : k.getDeclaredFields()) {
				int mod = f.getModifiers();
				if (Modifier.isStatic(mod) || Modifier.isFinal(mod) || f.getType() == JSONObject.class
						|| jo.isNull(f.getName())) {
					continue;
				}
				f.setAccessible(true);
				f.set(target, value(jo, f.getName(), f.getType()));
			}
		}
		return target;
	}

	private static Object value(JSONObject jo, String name, Class<?> t) throws Exception {
		if (t == String.class) {
			return jo.getString(name);
		} else if (t == int.class || t == Integer.class) {
			return jo.getInt(name);
		} else if (t == long.class || t == Long.class) {
			return jo.getLong(name);
		} else if (t == boolean.class || t == Boolean.class) {
			return jo.getBoolean(name);
		} else if (t == double.class || t == Double.class) {
			return jo.getDouble(name);
		} else if (t == float.class || t == Float.class) {
			return (float) jo.getDouble(name);
		} else if (t == Object.class) {
			return jo.get(name);
		}
		return fill(jo.getJSONObject(name), t);
	}
}
