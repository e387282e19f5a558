/*
 * Holds one theme's fields and converts them to and from a JSON object with snake_case keys such
 * as image_url, cover_url, update_time, play_count and listener_count. parseJson reads every key
 * with org.json's opt readers, so a missing or mistyped key gives that reader's default instead of
 * an exception. toJson writes the same keys back, and toJsonString serializes that object.
 * Implementing Serializable also lets instances pass through Java serialization.
 */
package com.iflytek.readassistant.dependency.base.model.theme;

import com.iflytek.ys.core.util.json.JsonSerializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 主题信息: a theme (topic collection) shown in feeds and in the hot-express/theme detail pages.
 */
public class ReadConfig implements JsonSerializable, Serializable {
    private String id;
    private String title;
    private String description;
    private String imageUrl;
    private String coverUrl;
    /**
     * Stays null until parseJson sees a labels array, and toJson leaves the key out while it is
     * null.
     */
    private List<String> labels;
    private String type;
    private long sort;
    private String color;
    private long updateTime;
    private String extra;
    /**
     * playCount and listenerCount have getters but no setters, so parseJson is the only way to
     * fill them.
     */
    private int playCount;
    private int listenerCount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSort(long sort) {
        this.sort = sort;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public int getPlayCount() {
        return playCount;
    }

    public int getListenerCount() {
        return listenerCount;
    }

    @Override
    public void parseJson(JSONObject json) {
        // A null object returns early and leaves every field as it was.
        if (json == null) {
            return;
        }
        id = json.optString("id");
        title = json.optString("title");
        description = json.optString("description");
        imageUrl = json.optString("image_url");
        coverUrl = json.optString("cover_url");
        JSONArray array = json.optJSONArray("labels");
        // An absent labels key keeps the current list, while a present array replaces it with a
        // fresh list with each element read through optString.
        if (array != null) {
            labels = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                labels.add(array.optString(i));
            }
        }
        type = json.optString("type");
        // Numeric keys default to 0 when absent, so an update_time of 0 can mean either no value
        // or a real zero.
        sort = json.optLong("sort");
        color = json.optString("color");
        updateTime = json.optLong("update_time");
        extra = json.optString("extra");
        playCount = json.optInt("play_count");
        listenerCount = json.optInt("listener_count");
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // org.json's put removes the key for a null value, so a null string field is left out of
        // the output rather than written as null.
        json.put("id", id);
        json.put("title", title);
        json.put("description", description);
        json.put("image_url", imageUrl);
        json.put("cover_url", coverUrl);
        if (labels != null) {
            // The list's elements are copied into a new JSONArray.
            json.put("labels", new JSONArray(labels));
        }
        json.put("type", type);
        json.put("sort", sort);
        json.put("color", color);
        json.put("update_time", updateTime);
        json.put("extra", extra);
        json.put("play_count", playCount);
        json.put("listener_count", listenerCount);
        return json;
    }

    @Override
    public String toJsonString() throws JSONException {
        return toJson().toString();
    }
}
