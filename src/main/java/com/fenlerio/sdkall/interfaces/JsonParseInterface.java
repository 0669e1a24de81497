/*
 * Base of the entities that convert to and from JSON: buildJson writes the fields into json
 * with put, parseJson reads them back with getString and getInt, and getShortName is the key the
 * entity is sent under.
 */
package com.fenlerio.sdkall.interfaces;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonParseInterface {
	protected JSONObject json;

	public abstract JSONObject buildJson();

	public abstract void parseJson(JSONObject json);

	public abstract String getShortName();

	public void put(String key, Object value) throws JSONException {
		json.put(key, value);
	}

	public String getString(String key) {
		return json.isNull(key) ? null : json.optString(key);
	}

	public int getInt(String key, int defaultValue) {
		return json.optInt(key, defaultValue);
	}
}
