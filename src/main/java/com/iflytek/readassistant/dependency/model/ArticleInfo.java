/*
 * Models one article as the app exchanges it in JSON: ids and titles, links, author and
 * subscription info, image sets, text content and play data such as duration and sort. parseJson
 * reads snake_case keys and builds ArticleSource2, SubscribeInfo, ArticleLabel and ImageData
 * children from nested objects and arrays. toJson writes the same keys back, except
 * highlightTitle, which neither method handles. Identity rests on articleId and falls back to
 * contentUrl in both equals and hashCode, and copy returns a shallow clone that shares lists and
 * child objects.
 */
package com.iflytek.readassistant.dependency.model;

import android.text.TextUtils;

import com.iflytek.readassistant.dependency.base.model.article.ArticleLabel;
import com.iflytek.readassistant.dependency.base.model.article.ArticleStatusHelper;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.json.JsonSerializable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cloneable is what lets super.clone in copy succeed.
 */
public final class ArticleInfo implements JsonSerializable, Serializable, Cloneable {

    /**
     * 文章id
     */
    private String articleId;

    /**
     * 标题
     */
    private String title;

    /**
     * 高亮标题
     */
    private String highlightTitle;

    /**
     * 原网页url
     */
    private String contentUrl;

    /**
     * 作者信息
     */
    private ArticleSource2 authorInfo;

    /**
     * 更新时间
     */
    private long updateTime;

    /**
     * 分享时的url
     */
    private String shareUrl;

    /**
     * 来源类型
     */
    private ArticleStatusHelper type = ArticleStatusHelper.subscribe;
    private String template;

    /**
     * 中图集
     */
    private List<ImageData> middleImageList;

    /**
     * 大图集
     */
    private List<ImageData> largeImageList;

    /**
     * 数据状态
     */
    private int status;

    /**
     * 文本正文
     */
    private String content;

    /**
     * 原网页url
     */
    private String sourceUrl;

    /**
     * 来源名称
     */
    private String sourceName;

    /**
     * 订阅信息
     */
    private SubscribeInfo subscribeInfo;

    /**
     * 标签信息
     */
    private ArticleLabel mediaInfo;

    /**
     * 是否可以合成
     */
    private boolean isSynthetic = true;

    /**
     * 收听数
     */
    private int broadcastCount;

    /**
     * 文章播放时长
     */
    private long duration;

    /**
     * 原始标题（未高亮的）
     */
    private String originTitle;

    /**
     * 播放排序值
     */
    private long sort;

    /**
     * 标识文章来源
     */
    private String sourcePage;

    private int resultFrom;

    /**
     * 网页的访问策略
     */
    private UrlPolicy urlPolicy = UrlPolicy.CONTENT_URL;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String big_id) {
        this.articleId = big_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHighlightTitle() {
        return highlightTitle;
    }

    public void setHighlightTitle(String highlightTitle) {
        this.highlightTitle = highlightTitle;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    /**
     * Returns the author's source name, or null when no author_info was parsed or set.
     */
    public String getAuthor() {
        return null == authorInfo ? null : authorInfo.getSourceName();
    }

    public ArticleSource2 getAuthorInfo() {
        return authorInfo;
    }

    public void setAuthorInfo(ArticleSource2 authorInfo) {
        this.authorInfo = authorInfo;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public ArticleStatusHelper getType() {
        return type;
    }

    /**
     * Null is ignored, so type starts as subscribe and stays non-null; a null from fromCode during
     * parsing keeps the current value.
     */
    public void setType(ArticleStatusHelper type) {
        if (null != type) {
            this.type = type;
        }
    }

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public List<ImageData> getMiddleImageList() {
        return middleImageList;
    }

    public void setMiddleImageList(List<ImageData> middleImageList) {
        this.middleImageList = middleImageList;
    }

    public List<ImageData> getLargeImageList() {
        return largeImageList;
    }

    public void setLargeImageList(List<ImageData> largeImageList) {
        this.largeImageList = largeImageList;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSourceUrl() {
        return sourceUrl;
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

    public SubscribeInfo getSubscribeInfo() {
        return subscribeInfo;
    }

    public void setSubscribeInfo(SubscribeInfo subscribeInfo) {
        this.subscribeInfo = subscribeInfo;
    }

    /**
     * Null-safe in the same way as getAuthor: without subscription info the result is null.
     */
    public String getSubscribeInfoName() {
        return null == subscribeInfo ? null : subscribeInfo.getName();
    }

    public ArticleLabel getMediaInfo() {
        return mediaInfo;
    }

    public void setMediaInfo(ArticleLabel mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

    public boolean isSynthetic() {
        return isSynthetic;
    }

    public void setSynthetic(boolean synthetic) {
        isSynthetic = synthetic;
    }

    public int getBroadcastCount() {
        return broadcastCount;
    }

    public void setBroadcastCount(int broadcastCount) {
        this.broadcastCount = broadcastCount;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getOriginTitle() {
        return originTitle;
    }

    public void setOriginTitle(String originTitle) {
        this.originTitle = originTitle;
    }

    public long getSort() {
        return sort;
    }

    public void setSort(long sort) {
        this.sort = sort;
    }

    public String getSourcePage() {
        return sourcePage;
    }

    public void setSourcePage(String sourcePage) {
        this.sourcePage = sourcePage;
    }

    public int getResultFrom() {
        return resultFrom;
    }

    public void setResultFrom(int resultFrom) {
        this.resultFrom = resultFrom;
    }

    public UrlPolicy getUrlPolicy() {
        return urlPolicy;
    }

    /**
     * This guard, together with the non-null default, keeps urlPolicy non-null, which toJson
     * relies on when it calls getCode without a check.
     */
    public void setUrlPolicy(UrlPolicy urlPolicy) {
        if (null != urlPolicy) {
            this.urlPolicy = urlPolicy;
        }
    }

    /**
     * Malformed text throws JSONException from the JSONObject constructor before any field is
     * touched.
     */
    public void fromJsonString(String jsonString) throws JSONException {
        JSONObject jsonObject = new JSONObject(jsonString);
        parseJson(jsonObject);
    }

    @Override
    public void parseJson(JSONObject jsonObject) {
        // Scalar keys always overwrite, so a missing string becomes "" and a missing number 0,
        // while author_info, subscribe_info, media_info and both image arrays replace their fields
        // only when present. Reparsing into a used object can therefore keep old children.
        if (null != jsonObject) {
            articleId = jsonObject.optString("article_id");

            title = jsonObject.optString("title");

            originTitle = jsonObject.optString("origin_title");

            contentUrl = jsonObject.optString("content_url");

            JSONObject sourceJson = jsonObject.optJSONObject("author_info");
            if (null != sourceJson) {
                ArticleSource2 as = new ArticleSource2();
                as.parseJson(sourceJson);
                authorInfo = as;
            }

            // The JSON key "date" holds updateTime, and toJson writes it under the same key.
            updateTime = jsonObject.optLong("date");

            shareUrl = jsonObject.optString("share_url");

            // The type arrives as a string code and is written back with getCode.
            setType(ArticleStatusHelper.fromCode(jsonObject.optString("type")));

            template = jsonObject.optString("template");

            status = jsonObject.optInt("status");

            content = jsonObject.optString("content");

            sourceUrl = jsonObject.optString("source_url");

            sourceName = jsonObject.optString("source_name");

            broadcastCount = jsonObject.optInt("broadcast_count");

            duration = jsonObject.optLong("duration");

            JSONObject subscribeJson = jsonObject.optJSONObject("subscribe_info");
            if (null != subscribeJson) {
                SubscribeInfo si = new SubscribeInfo();
                si.parseJson(subscribeJson);
                subscribeInfo = si;
            }

            JSONArray middleImageDataListJson
                    = jsonObject.optJSONArray("middle_image_data_list");
            // Each array slot makes one ImageData, so three entries yield three items; for a slot
            // that is not an object, optJSONObject gives null and that null is what parseJson
            // receives.
            if (null != middleImageDataListJson) {
                List<ImageData> list = new ArrayList<>();
                for (int i = 0; i < middleImageDataListJson.length(); i++) {
                    JSONObject imgJson = middleImageDataListJson.optJSONObject(i);
                    ImageData id = new ImageData();
                    id.parseJson(imgJson);
                    list.add(id);
                }
                middleImageList = list;
            }

            JSONArray largeImageDataListJson
                    = jsonObject.optJSONArray("large_image_data_list");
            if (null != largeImageDataListJson) {
                List<ImageData> list = new ArrayList<>();
                for (int i = 0; i < largeImageDataListJson.length(); i++) {
                    JSONObject imgJson = largeImageDataListJson.optJSONObject(i);
                    ImageData id = new ImageData();
                    id.parseJson(imgJson);
                    list.add(id);
                }
                largeImageList = list;
            }

            JSONObject mediaInfoJson = jsonObject.optJSONObject("media_info");
            if (null != mediaInfoJson) {
                ArticleLabel ml = new ArticleLabel();
                ml.parseJson(mediaInfoJson);
                mediaInfo = ml;
            }
            // is_synthetic defaults to true to match the field's initial value, so JSON without
            // the key keeps isSynthetic true.
            isSynthetic = jsonObject.optBoolean("is_synthetic", true);
            sort = jsonObject.optLong("sort");
            sourcePage = jsonObject.optString("source_page");
            resultFrom = jsonObject.optInt("result_from");
            // A missing url_policy is read as 0 and passed to fromCode; a null result leaves the
            // current policy, which is CONTENT_URL on a new object.
            setUrlPolicy(UrlPolicy.fromCode(jsonObject.optInt("url_policy", 0)));
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        // put with a null value removes the key, so null strings such as title are absent from the
        // output and come back as "" from parseJson.
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("article_id", articleId);
        jsonObj.put("title", title);
        jsonObj.put("origin_title", originTitle);
        jsonObj.put("content_url", contentUrl);
        // Children are written only when set; a JSONException from their own toJson propagates to
        // the caller.
        if (null != authorInfo) {
            jsonObj.put("author_info", authorInfo.toJson());
        }
        jsonObj.put("date", updateTime);
        jsonObj.put("share_url", shareUrl);
        if (null != type) {
            jsonObj.put("type", type.getCode());
        }
        jsonObj.put("template", template);

        // An empty or null image list writes no key, so parsing the output into a new object
        // leaves that list null; for example, an empty middleImageList comes back as null.
        if (!CollectionUtils.isEmpty(middleImageList)) {
            JSONArray middleImageArray = new JSONArray();
            for (int i = 0; i < middleImageList.size(); i++) {
                middleImageArray.put(middleImageList.get(i).toJson());
            }
            jsonObj.put("middle_image_data_list", middleImageArray);
        }

        if (!CollectionUtils.isEmpty(largeImageList)) {
            JSONArray largeImageArray = new JSONArray();
            for (int i = 0; i < largeImageList.size(); i++) {
                largeImageArray.put(largeImageList.get(i).toJson());
            }
            jsonObj.put("large_image_data_list", largeImageArray);
        }

        jsonObj.put("status", status);

        jsonObj.put("content", content);

        jsonObj.put("source_url", sourceUrl);

        jsonObj.put("source_name", sourceName);

        jsonObj.put("broadcast_count", broadcastCount);

        jsonObj.put("duration", duration);

        if (null != subscribeInfo) {
            jsonObj.put("subscribe_info", subscribeInfo.toJson());
        }

        if (null != mediaInfo) {
            jsonObj.put("media_info", mediaInfo.toJson());
        }

        jsonObj.put("is_synthetic", isSynthetic);

        jsonObj.put("sort", sort);

        jsonObj.put("source_page", sourcePage);

        jsonObj.put("result_from", resultFrom);

        // urlPolicy needs no null check, because its default is non-null and setUrlPolicy rejects
        // null.
        jsonObj.put("url_policy", urlPolicy.getCode());

        return jsonObj;
    }

    @Override
    public String toJsonString() throws JSONException {
        JSONObject jsonObject = toJson();
        return jsonObject != null ? jsonObject.toString() : null;
    }

    @Override
    public Object clone() {
        // Delegates to copy, so callers never have to handle CloneNotSupportedException.
        return copy();
    }

    /**
     * Object.clone copies field values only, so the copy shares its image lists and its author,
     * subscription and label objects with this one, and changing a shared list changes both. While
     * the class implements Cloneable the catch branch cannot run; if it did, it would return an
     * empty ArticleInfo.
     */
    public ArticleInfo copy() {
        ArticleInfo a = null;
        try {
            a = (ArticleInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            a = new ArticleInfo();
        }
        return a;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        // If either object has an articleId, the ids are compared. With no id, a null
        // contentUrl makes the result false unless both references are the same object.
        ArticleInfo that = (ArticleInfo) o;

        // 存在文章id的情况下，优先比较文章id
        if (!TextUtils.isEmpty(this.articleId) || !TextUtils.isEmpty(that.articleId)) {
            // Example: ids "a1" and "" give false even when the contentUrl values match, since one
            // non-empty id forces the id comparison; ids "" and null with contentUrl "u" on both
            // sides give true.
            return TextUtils.equals(this.articleId, that.articleId);
        } else {
            // 不存在文章id的情况下，比较url是否都相等
            return null != this.contentUrl && this.contentUrl.equals(that.contentUrl);
        }
    }

    @Override
    public int hashCode() {
        // An empty articleId is treated like a missing one, matching equals. fromJson sets a
        // missing article_id to "".
        if (!TextUtils.isEmpty(articleId)) {
            // Objects equal by id share the id's hash, and objects equal by url both have empty
            // ids and so both hash the url, which keeps hashCode consistent with equals.
            return articleId.hashCode();
        } else if (null != contentUrl) {
            return contentUrl.hashCode();
        } else {
            return 0;
        }
    }

    @Override
    public String toString() {
        // Prints every field, including content, which can hold the full article text.
        return "ArticleInfo{" +
                "mArticleId='" + articleId + '\'' +
                ", mTitle='" + title + '\'' +
                ", mHighlightTitle='" + highlightTitle + '\'' +
                ", mContentUrl='" + contentUrl + '\'' +
                ", mAuthorInfo=" + authorInfo +
                ", mUpdateTime=" + updateTime +
                ", mShareUrl='" + shareUrl + '\'' +
                ", mType=" + type +
                ", mTemplate='" + template + '\'' +
                ", mMiddleImageDataList=" + middleImageList +
                ", mLargeImageDataList=" + largeImageList +
                ", mStatus=" + status +
                ", mContent='" + content + '\'' +
                ", mSourceUrl='" + sourceUrl + '\'' +
                ", mSourceName='" + sourceName + '\'' +
                ", mSubscribeInfo=" + subscribeInfo +
                ", mMediaInfo=" + mediaInfo +
                ", mIsSynthetic=" + isSynthetic +
                ", mBroadcastCount=" + broadcastCount +
                ", mDuration=" + duration +
                ", mOriginTitle='" + originTitle + '\'' +
                ", mSort=" + sort +
                ", mSourcePage='" + sourcePage + '\'' +
                ", mResultFrom=" + resultFrom +
                ", mUrlPolicy=" + urlPolicy +
                '}';
    }
}
