/* Stand-in for the maker's core library JSON helpers (com.iflytek.ys.core), not available here. */
package com.iflytek.ys.core.util.json;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class JsonUtils {
    private JsonUtils() {
    }

    /** Parses one model from its JSON text; null when the text is empty or malformed. */
    public static <T extends JsonSerializable> T parseObject(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) return null;
        try {
            return toModel(new JSONObject(json), clazz);
        } catch (JSONException e) {
            return null;
        }
    }

    public static <T extends JsonSerializable> List<T> parseList(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) return null;
        try {
            return parseList(new JSONArray(json), clazz);
        } catch (JSONException e) {
            return null;
        }
    }

    public static <T extends JsonSerializable> List<T> parseList(JSONArray array, Class<T> clazz) {
        if (array == null) return null;
        List<T> list = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            T item = toModel(array.optJSONObject(i), clazz);
            if (item != null) list.add(item);
        }
        return list;
    }

    public static <T extends JsonSerializable> List<T> parseArrayByKey(String json, String key, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) return null;
        try {
            return optList(new JSONObject(json), key, clazz);
        } catch (JSONException e) {
            return null;
        }
    }

    public static <T extends JsonSerializable> T optObject(JSONObject json, String key, Class<T> clazz) {
        return json == null ? null : toModel(json.optJSONObject(key), clazz);
    }

    public static <T extends JsonSerializable> List<T> optList(JSONObject json, String key, Class<T> clazz) {
        return json == null ? null : parseList(json.optJSONArray(key), clazz);
    }

    public static String optString(String json, String key) {
        if (TextUtils.isEmpty(json)) return null;
        try {
            return new JSONObject(json).optString(key);
        } catch (JSONException e) {
            return null;
        }
    }

    public static boolean getBoolean(String json, String key, boolean def) {
        if (TextUtils.isEmpty(json)) return def;
        try {
            return new JSONObject(json).optBoolean(key, def);
        } catch (JSONException e) {
            return def;
        }
    }

    /** JSON text of a model or a collection of models; null for null. */
    public static String toJson(Object obj) throws JSONException {
        Object value = toJsonValue(obj);
        return value == null ? null : value.toString();
    }

    public static String toJsonString(Object obj) {
        try {
            return toJson(obj);
        } catch (JSONException e) {
            return null;
        }
    }

    public static void putJson(JSONObject json, String key, Object obj) throws JSONException {
        Object value = toJsonValue(obj);
        if (value != null) json.put(key, value);
    }

    private static Object toJsonValue(Object obj) throws JSONException {
        if (obj instanceof JsonSerializable) return ((JsonSerializable) obj).toJson();
        if (obj instanceof Collection) {
            JSONArray array = new JSONArray();
            for (Object item : (Collection<?>) obj) {
                Object value = toJsonValue(item);
                if (value != null) array.put(value);
            }
            return array;
        }
        return obj;
    }

    private static <T extends JsonSerializable> T toModel(JSONObject json, Class<T> clazz) {
        if (json == null) return null;
        try {
            T model = clazz.newInstance();
            model.parseJson(json);
            return model;
        } catch (Exception e) {
            return null;
        }
    }
}
