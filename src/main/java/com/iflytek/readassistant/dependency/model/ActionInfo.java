/*
 * Carries one display card: its click type, action and link, optional column and article payloads,
 * an unlock flag, a speaker list and share texts. parseJson and toJson map these to snake_case
 * keys such as link_url and is_unlock, and JsonUtils handles the nested column, article and
 * speaker values. toJsonString returns the text form of toJson. Java serialization of a card also
 * serializes its nested objects and list.
 */
package com.iflytek.readassistant.dependency.model;

import com.iflytek.ys.core.util.json.JsonSerializable;
import com.iflytek.ys.core.util.json.JsonUtils;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 展示区卡片结构体
 */
public class ActionInfo implements JsonSerializable, Serializable {

    /**
     * 专栏信息
     */
    private ColumnInfo columnInfo;
    /**
     * 文章信息
     */
    private ArticleInfo articleInfo;
    /**
     * 是否解锁
     */
    private boolean unlock;
    /**
     * 点击的行为类型(action)和跳转的链接(link_url)
     */
    private String type;
    private String action;
    private String linkUrl;
    /**
     * 链接卡片展示图标数组
     */
    private List<SpeakerInfo> speakerInfoList;

    /**
     * 分享内容
     */
    private String shareContent;

    /**
     * 分享标题
     */
    private String shareTitle;

    /**
     * 分享网页图片
     */
    private String imageUrl;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public ColumnInfo getColumnInfo() {
        return columnInfo;
    }

    public void setColumnInfo(ColumnInfo columnInfo) {
        this.columnInfo = columnInfo;
    }

    public ArticleInfo getArticleInfo() {
        return articleInfo;
    }

    public void setArticleInfo(ArticleInfo articleInfo) {
        this.articleInfo = articleInfo;
    }

    public boolean isUnlock() {
        return unlock;
    }

    public void setUnlock(boolean unlock) {
        this.unlock = unlock;
    }

    public List<SpeakerInfo> getSpeakerInfoList() {
        return speakerInfoList;
    }

    public void setSpeakerInfoList(List<SpeakerInfo> speakerImgList) {
        this.speakerInfoList = speakerImgList;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public void parseJson(JSONObject jsonObject) {
        // A null object leaves every field unchanged; otherwise each field is overwritten, so a
        // missing string key becomes an empty string and a missing is_unlock becomes false.
        if (jsonObject != null) {
            type = jsonObject.optString("type");
            action = jsonObject.optString("action");
            linkUrl = jsonObject.optString("link_url");
            columnInfo = JsonUtils.optObject(jsonObject, "column_info", ColumnInfo.class);
            articleInfo = JsonUtils.optObject(jsonObject, "article_info", ArticleInfo.class);
            unlock = jsonObject.optBoolean("is_unlock");
            speakerInfoList = JsonUtils.optList(jsonObject, "speaker_info_list", SpeakerInfo.class);
            shareTitle = jsonObject.optString("share_title");
            shareContent = jsonObject.optString("share_content");
            imageUrl = jsonObject.optString("image_url");
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        // A plain put with a null value removes the key, so a card with a null shareTitle has no
        // share_title key, and parsing that output back gives "" instead of null.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("type", type);
        jsonObject.put("action", action);
        jsonObject.put("link_url", linkUrl);
        JsonUtils.putJson(jsonObject, "column_info", columnInfo);
        JsonUtils.putJson(jsonObject, "article_info", articleInfo);
        // unlock is always written as a boolean, so is_unlock survives a round trip exactly.
        jsonObject.put("is_unlock", unlock);
        JsonUtils.putJson(jsonObject, "speaker_info_list", speakerInfoList);
        jsonObject.put("share_title", shareTitle);
        jsonObject.put("share_content", shareContent);
        jsonObject.put("image_url", imageUrl);
        return jsonObject;
    }

    @Override
    public String toJsonString() throws JSONException {
        // Throws the same JSONException as toJson; otherwise it returns the compact text of the
        // object.
        JSONObject jsonObject = toJson();
        return jsonObject != null ? jsonObject.toString() : null;
    }

    @Override
    public String toString() {
        return "ActionInfo{" +
                "type='" + type + '\'' +
                ", action='" + action + '\'' +
                ", linkUrl='" + linkUrl + '\'' +
                ", columnInfo=" + columnInfo +
                ", articleInfo=" + articleInfo +
                ", isUnlock=" + unlock +
                ", speakerInfoList=" + speakerInfoList +
                ", shareContent='" + shareContent + '\'' +
                ", shareTitle='" + shareTitle + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                '}';
    }
}
