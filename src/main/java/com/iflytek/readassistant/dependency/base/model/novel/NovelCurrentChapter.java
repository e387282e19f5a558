package com.iflytek.readassistant.dependency.base.model.novel;

import com.iflytek.ys.core.util.json.JsonSerializable;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * 信源信息: one source site of a novel, with whether it has chapters the user has not seen.
 */
public class NovelCurrentChapter implements JsonSerializable, Serializable {
    private String id;
    private boolean update;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean hasUpdate() {
        return update;
    }

    /** The user has seen the site's new chapters. */
    public void markUpdated() {
        update = false;
    }

    @Override
    public void parseJson(JSONObject json) {
        if (json != null) {
            id = json.optString("id", null);
            update = json.optBoolean("has_update");
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", id);
        json.put("has_update", update);
        return json;
    }

    @Override
    public String toJsonString() throws JSONException {
        return toJson().toString();
    }
}
