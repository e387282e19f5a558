/*
 * Describes the media attached to an article: its id, duration, URL, cover and type. These are
 * read from and written to JSON under snake_case keys, and only the URL has a getter.
 */
package com.iflytek.readassistant.dependency.base.model.article;

import com.iflytek.ys.core.util.json.JsonSerializable;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * 媒体信息: the audio/video media attached to an article (ArticleInfo "media_info").
 */
public class ArticleLabel implements JsonSerializable, Serializable {
    private String mediaId;
    private long duration;
    private String mediaUrl;
    private String coverUrl;
    private String mediaType;

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    @Override
    public void parseJson(JSONObject json) {
        // A null object leaves every field as it was. Otherwise every field is overwritten, so an
        // absent key resets a string field to null and the duration to 0.
        if (json != null) {
            mediaId = json.optString("media_id", null);
            // optLong gives 0 when the key is missing, so an unknown duration reads as 0.
            duration = json.optLong("duration");
            mediaUrl = json.optString("media_url", null);
            coverUrl = json.optString("cover_url", null);
            mediaType = json.optString("media_type", null);
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // put drops null strings, but duration is a primitive and is always written, as 0 when
        // unset.
        json.put("media_id", mediaId);
        json.put("duration", duration);
        json.put("media_url", mediaUrl);
        json.put("cover_url", coverUrl);
        json.put("media_type", mediaType);
        return json;
    }

    @Override
    public String toJsonString() throws JSONException {
        return toJson().toString();
    }
}
