/*
 * Holds one row of the novel_list table as plain fields with getters and setters.
 * NovelListDbInfoDao copies each field to and from its column by position, in the order the fields
 * are declared here. No field has logic or checks, so any value set is exactly what gets written.
 */
package com.iflytek.readassistant.business.data.db;

/** greenDAO entity of table novel_list. */
public class NovelListDbInfo {
    /**
     * Primary key, stored in NOVEL_ID TEXT PRIMARY KEY NOT NULL. The DAO also uses it as its key
     * and returns it unchanged after an insert, so it must be set before the entity is saved.
     */
    private String novelId;
    private String title;
    private String author;
    private String desc;
    private String coverUrl;
    private String source;
    private String filePath;
    /**
     * Stored as a single TEXT column, CHAPTER_LIST; the DAO writes the string as given and parses
     * nothing in it.
     */
    private String chapterList;
    /**
     * A primitive, so it can never be null: a new entity holds 0 here until set, and the DAO binds
     * it to the NOT NULL column UPDATE_TIME on every write.
     */
    private long updateTime;
    private String speaker;
    private String broadcastProgressInfo;
    private String originData;
    private String originData2;
    /**
     * Like updateTime, a primitive bound to the NOT NULL column ORDER; it holds 0 if never set.
     */
    private long order;
    private String extra;

    public String getNovelId() {
        return novelId;
    }

    public void setNovelId(String novelId) {
        this.novelId = novelId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getChapterList() {
        return chapterList;
    }

    public void setChapterList(String chapterList) {
        this.chapterList = chapterList;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getSpeaker() {
        return speaker;
    }

    public void setSpeaker(String speaker) {
        this.speaker = speaker;
    }

    public String getBroadcastProgressInfo() {
        return broadcastProgressInfo;
    }

    public void setBroadcastProgressInfo(String broadcastProgressInfo) {
        this.broadcastProgressInfo = broadcastProgressInfo;
    }

    public String getOriginData() {
        return originData;
    }

    public void setOriginData(String originData) {
        this.originData = originData;
    }

    public String getOriginData2() {
        return originData2;
    }

    public void setOriginData2(String originData2) {
        this.originData2 = originData2;
    }

    public long getOrder() {
        return order;
    }

    public void setOrder(long order) {
        this.order = order;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
