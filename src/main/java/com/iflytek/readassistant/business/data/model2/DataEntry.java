/*
 * Activity record that converts to and from JSON with five keys and can be serialized by Java.
 * Equality and hashing use activityId alone, so collections treat two entries with the same id as
 * one, whatever their other fields hold. The page-related fields move only through Java
 * serialization or direct assignment, never through parseJson or toJson.
 */
package com.iflytek.readassistant.business.data.model2;

import com.iflytek.ys.core.util.json.JsonSerializable;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动信息
 */
public class DataEntry implements JsonSerializable, Serializable {
    public String activityId;
    public String url;
    public int status;
    public String type;
    public String label;
    /** Page entry of an activity as the server's data segment gives it (not kept in JSON). */
    public String page, pageId, echo, icon, redirect;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because of the getClass comparison, a subclass instance never equals a plain DataEntry,
        // even with the same activityId.
        if (o == null || getClass() != o.getClass()) return false;

        com.iflytek.readassistant.business.data.model2.DataEntry that = (com.iflytek.readassistant.business.data.model2.DataEntry) o;

        return activityId != null ? activityId.equals(that.activityId) : that.activityId == null;

    }

    @Override
    public int hashCode() {
        return activityId != null ? activityId.hashCode() : 0;
    }

    @Override
    public final void parseJson(JSONObject jsonObject) {
        // A null object leaves every field unchanged. Missing keys become empty strings and status
        // becomes 0, as optString and optInt default.
        if (jsonObject != null) {
            this.activityId = jsonObject.optString("activityId");
            this.url = jsonObject.optString("url");
            this.type = jsonObject.optString("type");
            this.status = jsonObject.optInt("status");
            this.label = jsonObject.optString("label");
        }
    }

    @Override
    public final JSONObject toJson() throws JSONException {

        JSONObject jsonObject = new JSONObject();
        // org.json drops a key whose value is null, so a null field is absent from the output and
        // reads back as an empty string after parseJson.
        jsonObject.put("activityId", activityId);
        jsonObject.put("url", url);
        jsonObject.put("type", type);
        jsonObject.put("status", status);
        jsonObject.put("label", label);

        return jsonObject;
    }

    @Override
    public final String toJsonString() throws JSONException {
        JSONObject jsonObject = toJson();
        return jsonObject == null ? null : jsonObject.toString();
    }

    @Override
    public String toString() {
        // Prints under the label ActivityInfo rather than the class name.
        return "ActivityInfo{" +
                "activityId='" + activityId + '\'' +
                ", url='" + url + '\'' +
                ", status=" + status +
                ", type='" + type + '\'' +
                ", label='" + label + '\'' +
                '}';
    }
}
