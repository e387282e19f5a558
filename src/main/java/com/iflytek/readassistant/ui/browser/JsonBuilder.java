/*
 * Collects key/value pairs in insertion order and turns them into an org.json JSONObject or its
 * string form. put and putList return the builder for chaining, and calls with a null or empty key
 * are ignored.
 */
package com.iflytek.readassistant.ui.browser;

import android.text.TextUtils;

import com.iflytek.ys.core.util.log.Logger;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonBuilder {
    /**
     * LinkedHashMap keeps the order of insertion. A repeated key keeps its first position and
     * takes the last value.
     */
    private HashMap<String, Object> map = new LinkedHashMap();
	
	private JsonBuilder() {
		
	}
	
	public static JsonBuilder create() {
		return new JsonBuilder();
	}
	
	public final JsonBuilder put(String key, Object value) {
        if (!TextUtils.isEmpty(key)) {
            map.put(key, value);
        }
        return this;
	}

	public final JsonBuilder putList(String key, List<?> list) {
		if (!TextUtils.isEmpty(key)) {
		    // The list is wrapped in a JSONArray at the time of the call.
		    JSONArray jsonArray = new JSONArray(list);
            map.put(key, jsonArray);
        }
		
		return this;
	}
	
	public final String toJsonString() {
		JSONObject object = toJsonObject();
		return object != null ? object.toString() : null;
    }
	
	public final JSONObject toJsonObject() {
		JSONObject object = null;
		
		try {
			object = new JSONObject();

            // org.json's put with a null value removes the key, so null values passed to put do
            // not appear in the result.
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                object.put(entry.getKey(), entry.getValue());
            }
		} catch (JSONException e) {
		    Logger.error("JsonBuilder", "build()", e);
		    // Any failing put, such as a NaN Double value, makes the whole result null, and
		    // toJsonString then returns null too.
		    object = null;
		}
		
		return object;
	}
}
