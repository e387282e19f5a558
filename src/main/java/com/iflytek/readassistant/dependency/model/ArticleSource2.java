/*
 * Holds four strings about an article's source, an id, a URL, a name and an icon URL, and maps
 * them to and from JSON under snake_case keys. parseJson ignores a null object and otherwise reads
 * each key with null as the default; toJson writes all four back under the same keys, and
 * toJsonString renders that object as text.
 */
package com.iflytek.readassistant.dependency.model;

import com.iflytek.ys.core.util.json.JsonSerializable;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * 作者信息: the author / source an article comes from (ArticleInfo "author_info").
 */
public class ArticleSource2 implements JsonSerializable, Serializable {
    private String sourceId;
    private String sourceUrl;
    private String sourceName;
    private String iconUrl;

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    @Override
    public void parseJson(JSONObject json) {
        if (json != null) {
            // The null fallback keeps a missing key as null, and org.json drops a key put with a
            // null value, so toJson leaves that key out again.
            sourceId = json.optString("source_id", null);
            sourceUrl = json.optString("source_url", null);
            sourceName = json.optString("source_name", null);
            iconUrl = json.optString("icon_url", null);
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("source_id", sourceId);
        json.put("source_url", sourceUrl);
        json.put("source_name", sourceName);
        json.put("icon_url", iconUrl);
        return json;
    }

    @Override
    public String toJsonString() throws JSONException {
        return toJson().toString();
    }
}
