/*
 * Mutable holder for one meta_data row keyed by originId. It carries title, content, content URL,
 * media info, speaker, origin data and extra strings, plus a double, a long and a boolean.
 * MetaDataDbInfoDao moves every field through its getter and setter in column order.
 */
package com.iflytek.readassistant.business.data.db;

/** greenDAO entity of table meta_data. */
public class MetaDataDbInfo {
    /**
     * String primary key; the DAO treats null as an entity with no key.
     */
    private String originId;
    private String title;
    private String content;
    private String contentUrl;
    private String mediaInfo;
    /**
     * Stored as REAL NOT NULL; no range is enforced here or in the DAO.
     */
    private double broadcastPercent;
    /**
     * Primitive long, written as 0 when never set.
     */
    private long createTime;
    private String speaker;
    /**
     * SQLite has no boolean type, so the DAO stores this as INTEGER 1 or 0 and reads any non-zero
     * value as true.
     */
    private boolean readed;
    private String originData;
    private String extra;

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

    public String getMediaInfo() {
        return mediaInfo;
    }

    public void setMediaInfo(String mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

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

    public String getSpeaker() {
        return speaker;
    }

    public void setSpeaker(String speaker) {
        this.speaker = speaker;
    }

    public boolean getReaded() {
        return readed;
    }

    public void setReaded(boolean readed) {
        this.readed = readed;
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
}
