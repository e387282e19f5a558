/*
 * Holds one subscribable source, with ids, text, image URLs, counters and flags, and maps it to
 * and from JSON under snake_case keys such as img_url and desc. selected, plainTitle and
 * highlightedTitle are view state that neither parseJson nor toJson touches. Equality and hash
 * code rest on the id alone, so two instances with the same id count as one in sets and maps even
 * when their other fields differ.
 */
package com.iflytek.readassistant.dependency.model;

import com.iflytek.ys.core.util.json.JsonSerializable;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * 订阅号信息: a subscription source (a column or account the user can subscribe to). Two infos
 * are equal when their ids are.
 */
public class SubscribeInfo implements JsonSerializable, Serializable {
    private String id;
    private String name;
    private String imageUrl;
    /**
     * originImgUrl, linkUrl, category, type, updateTime and articleCount have setters but no
     * getters, so outside code reads them only through toJson.
     */
    private String originImgUrl;
    private String description;
    private String linkUrl;
    private String category;
    private String type;
    private boolean subscribed;
    private int subCount;
    private long updateTime;
    private int articleCount;
    /**
     * serialNo and subscribeButtonHidden have getters but no setters; parseJson is their only
     * writer.
     */
    private String serialNo;
    private boolean subscribeButtonHidden;
    /** UI state: picked in a selection list. */
    private boolean selected;
    /** The name with highlight marks removed / rendered, filled in by the list view (until then the name). */
    private String plainTitle;
    /**
     * Unlike plainTitle, has no fallback and stays null until set.
     */
    private String highlightedTitle;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setOriginImgUrl(String originImgUrl) {
        this.originImgUrl = originImgUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    public int getSubCount() {
        return subCount;
    }

    public void setSubCount(int subCount) {
        this.subCount = subCount;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setArticleCount(int articleCount) {
        this.articleCount = articleCount;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public boolean isSubscribeButtonHidden() {
        return subscribeButtonHidden;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Returns name while plainTitle is null, so a list that never set it shows the raw name;
     * setting it back to null restores that fallback.
     */
    public String getPlainTitle() {
        return plainTitle == null ? name : plainTitle;
    }

    public void setPlainTitle(String plainTitle) {
        this.plainTitle = plainTitle;
    }

    public String getHighlightedTitle() {
        return highlightedTitle;
    }

    public void setHighlightedTitle(String highlightedTitle) {
        this.highlightedTitle = highlightedTitle;
    }

    @Override
    public void parseJson(JSONObject json) {
        // A null object leaves every field as it was rather than clearing it.
        if (json == null) {
            return;
        }
        // Missing string keys stay null; the boolean, int and long keys fall back to false or
        // zero, so a missing subscribe_count reads as 0.
        id = json.optString("id", null);
        name = json.optString("name", null);
        imageUrl = json.optString("img_url", null);
        originImgUrl = json.optString("origin_img_url", null);
        description = json.optString("desc", null);
        linkUrl = json.optString("link_url", null);
        category = json.optString("category", null);
        type = json.optString("type", null);
        subscribed = json.optBoolean("subscribed");
        subCount = json.optInt("subscribe_count");
        updateTime = json.optLong("update_time");
        articleCount = json.optInt("article_count");
        serialNo = json.optString("serial_no", null);
        subscribeButtonHidden = json.optBoolean("subscribe_button_hidden");
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // Only server fields are written; a null string drops its key, so a parsed object that
        // lacked a key round-trips without it.
        json.put("id", id);
        json.put("name", name);
        json.put("img_url", imageUrl);
        json.put("origin_img_url", originImgUrl);
        json.put("desc", description);
        json.put("link_url", linkUrl);
        json.put("category", category);
        json.put("type", type);
        json.put("subscribed", subscribed);
        json.put("subscribe_count", subCount);
        json.put("update_time", updateTime);
        json.put("article_count", articleCount);
        json.put("serial_no", serialNo);
        json.put("subscribe_button_hidden", subscribeButtonHidden);
        return json;
    }

    @Override
    public String toJsonString() throws JSONException {
        return toJson().toString();
    }

    @Override
    public boolean equals(Object o) {
        // After the same-instance short cut only the two ids are compared, and two null ids count
        // as equal.
        if (this == o) {
            return true;
        }
        // instanceof also admits subclasses and turns a null argument into false.
        if (!(o instanceof SubscribeInfo)) {
            return false;
        }
        String other = ((SubscribeInfo) o).id;
        return id == null ? other == null : id.equals(other);
    }

    @Override
    public int hashCode() {
        // Zero for a null id matches equals treating two null ids as equal, so all id-less infos
        // share one bucket.
        return id == null ? 0 : id.hashCode();
    }
}
