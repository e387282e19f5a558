/*
 * Mutable bag of article details: title, content, source url, media label, playback progress,
 * creation time, speaker, read flag, raw origin data and an extra string. DocumentItem and
 * PlayListItem each hold one. There is no equals override, so two instances compare by identity.
 * tag is transient and comes back null after Java deserialization.
 */
package com.iflytek.readassistant.business.data.model;

import com.iflytek.readassistant.dependency.model.SpeakerInfo;
import com.iflytek.readassistant.dependency.base.model.article.ArticleLabel;

import java.io.Serializable;

/**
 * 文章详细信息
 */
public final class MetaData implements Serializable {
    /**
     * 来源的id
     */
    private String originId;
    /**
     * 标题
     */
    private String title;
    /**
     * 内容
     */
    private String content;
    /**
     * 原文url
     */
    private String contentUrl;
    /**
     * 媒体信息
     */
    private ArticleLabel mediaInfo;
    /**
     * 播放进度
     */
    private double broadcastPercent;
    /**
     * 创建时间
     */
    private long createTime;
    /**
     * 发音人信息
     */
    private SpeakerInfo speaker;
    /**
     * 是否已读
     */
    private boolean isReaded;
    /**
     * 原始数据
     */
    private String originData;
    /**
     * 额外信息
     */
    private String extra;
    /**
     * 临时使用的变量, 不参与序列化
     */
    private transient Object tag;

    public String getOriginId() {
        return originId;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * May be null or empty. DocumentItem.getContent then looks the content up by origin id instead
     * of using this value.
     */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public ArticleLabel getMediaInfo() {
        return mediaInfo;
    }

    public void setMediaInfo(ArticleLabel mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

    /**
     * Stored value only. PlayListItem.getBroadcastPercent does not read it and asks
     * MetaDataUpdateHelper instead.
     */
    public double getBroadcastPercent() {
        return broadcastPercent;
    }

    public void setBroadcastPercent(double broadcastPercent) {
        this.broadcastPercent = broadcastPercent;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public SpeakerInfo getSpeaker() {
        return speaker;
    }

    public void setSpeaker(SpeakerInfo speaker) {
        this.speaker = speaker;
    }

    public boolean isReaded() {
        return isReaded;
    }

    public void setReaded(boolean readed) {
        isReaded = readed;
    }

    public String getOriginData() {
        return originData;
    }

    public void setOriginData(String originData) {
        this.originData = originData;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * Holds any object for in-memory use only. Being transient, it is dropped when this MetaData
     * is serialized and reads as null afterwards.
     */
    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * Prints every serialized field, including the full content and origin data, so the output
     * grows with the article; tag is left out.
     */
    @Override
    public String toString() {
        return "MetaData{" +
                "originId='" + originId + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", contentUrl='" + contentUrl + '\'' +
                ", mediaInfo=" + mediaInfo +
                ", broadcastPercent=" + broadcastPercent +
                ", createTime=" + createTime +
                ", speaker=" + speaker +
                ", isReaded=" + isReaded +
                ", originData='" + originData + '\'' +
                ", extra='" + extra + '\'' +
                '}';
    }
}
