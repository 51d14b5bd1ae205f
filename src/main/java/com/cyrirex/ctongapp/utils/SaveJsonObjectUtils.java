/*
 * Stores JSON text in a caller-supplied ACache under a key. It reads the entry back as a
 * JSONObject or a JSONArray, and clear removes the key.
 */
package com.cyrirex.ctongapp.utils;

import android.app.Activity;

import com.cyrirex.ctongapp.cache.ACache;

import org.json.JSONArray;
import org.json.JSONObject;

public class SaveJsonObjectUtils {
	private ACache mCache;

	/*
	 * 
	 * 保存Json
	 */
	public void save(String json, ACache mCache, Activity mActivity, String key) {
		mCache.put(key, json);

	}

	/*
	 * 
	 * 取出保存的json
	 */
	public JSONObject readObject(Activity mActivity, ACache mCache, String key) {
		// The cache's result is passed on as it is, so a missing key gives null.
		JSONObject testJsonObject = mCache.getAsJSONObject(key);
		if (testJsonObject == null) {
			return null;
		} else {
			return testJsonObject;
		}

	}

	public JSONArray read(Activity mActivity, ACache mCache, String key) {
		JSONArray testJsonArray = mCache.getAsJSONArray(key);
		if (testJsonArray == null) {
			return null;
		} else {
			return testJsonArray;
		}

	}

	/*
	 * 
	 * 清除Json
	 */
	public void clear(ACache mCache, String key) {

		mCache.remove(key);

	}

}
