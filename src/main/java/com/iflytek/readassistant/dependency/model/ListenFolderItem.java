/*
 * Carries one entry of a listening folder and converts it to and from the JSON form required by
 * JsonSerializable. The nested article is handled by ArticleInfo's own parseJson and toJson.
 * parseJson fills fields in place on an existing instance, and toJsonString is toJson rendered as
 * text.
 */
package com.iflytek.readassistant.dependency.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import com.iflytek.ys.core.util.json.JsonSerializable;

/**
 * 收听文件夹内的内容实体
 */
public final class ListenFolderItem implements JsonSerializable, Serializable {

    private String itemSid; // 条目标识
    private String itemCid; // 内容id
    private String source; // 内容来源
    private ArticleInfo articleInfo; // 文章信息

    public final String getItemSid() {
        return itemSid;
    }

    public final void setItemSid(String itemSid) {
        this.itemSid = itemSid;
    }

    public final String getItemCid() {
        return itemCid;
    }

    public final void setItemCid(String itemCid) {
        this.itemCid = itemCid;
    }
    
    public final String getSource() {
		return source;
	}

    public final void setSource(String source) {
		this.source = source;
	}

    public final ArticleInfo getArticleInfo() {
        return articleInfo;
    }

    public final void setArticleInfo(ArticleInfo articleInfo) {
        this.articleInfo = articleInfo;
    }

    // ++++++++++ json string <--> object ++++++++++
    @Override
    public final void parseJson(JSONObject data) {
        // A null object leaves every field as it was rather than clearing it.
        if (null == data)
            return;

        // org.json's optString gives its default rather than null when a key is absent, so these
        // three fields do not come out null after parsing a non-null object.
        itemSid = data.optString("item_sid");
        itemCid = data.optString("item_cid");
        source = data.optString("source");

        // Without an "article_info" object the previous articleInfo is kept, not reset to null.
        JSONObject article = data.optJSONObject("article_info");
        if (article != null) {
        	ArticleInfo articleInfo = new ArticleInfo();
        	articleInfo.parseJson(article);
            this.articleInfo = articleInfo;
        }
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject data = new JSONObject();

        data.put("item_sid", itemSid);
        data.put("item_cid", itemCid);
        data.put("source", source);
        // A missing article leaves the key out instead of writing an empty object.
        if (articleInfo != null) {
            data.put("article_info", articleInfo.toJson());
        }

        return data;
    }

    @Override
    public final String toJsonString() throws JSONException {
        JSONObject json = toJson();
        return json != null ? json.toString() : null;
    }

    @Override
    public final String toString() {
        return "ListenFolderItem{" +
                "mItemSid='" + itemSid + '\'' +
                ", mItemCid='" + itemCid + '\'' +
                ", mSource='" + source + '\'' +
                ", mArticleInfo=" + articleInfo +
                '}';
    }
}
