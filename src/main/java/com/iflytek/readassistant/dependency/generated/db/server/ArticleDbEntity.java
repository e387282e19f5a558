/*
 * Plain bean for one row of meta_article, read and written by MetaArticleDbInfoDao through its
 * getters and setters. Every column maps to a boxed or String field so that null can stand for SQL
 * NULL. The DAO leaves null fields unbound on insert and sets them back to null when a column is
 * NULL on read. originId is the row's primary key, and the other fields are stored in the DAO's
 * column types without interpretation.
 */
package com.iflytek.readassistant.dependency.generated.db.server;

/** greenDAO entity of table meta_article. */
public class ArticleDbEntity {
    /**
     * This is the primary key: the DAO returns it as the entity's key, hasKey checks it, and the
     * column is declared NOT NULL.
     */
    private String originId;
    private String articleId;
    private String title;
    private String contentUrl;
    private String authorInfo;
    private Long updateTime;
    /**
     * The image-list and info fields are kept as single TEXT values, and this class neither parses
     * nor checks their contents.
     */
    private String middleImageList;
    private String shareUrl;
    private String type;
    private String template;
    /**
     * Boxed so that a missing status (null) stays distinct from 0.
     */
    private Integer status;
    private String content;
    private String sourceName;
    private String subscribeInfo;
    private String mediaInfo;
    private String sourceUrl;
    private String largeImageList;
    /**
     * The DAO stores this as INTEGER 1 or 0 and reads any nonzero value back as true.
     */
    private Boolean synthetic;
    private Long duration;
    private Integer broadcastCount;
    /**
     * sort, like updateTime and duration, is kept in a 64-bit INTEGER column.
     */
    private Long sort;
    /**
     * Free-form TEXT column, the last one bound and read by the DAO.
     */
    private String extra;

    public String getOriginId() {
        return originId;
    }

    /**
     * Must be set before insert, because after inserting the DAO uses this value as the key
     * instead of the SQLite row id.
     */
    public void setOriginId(String originId) {
        this.originId = originId;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getAuthorInfo() {
        return authorInfo;
    }

    public void setAuthorInfo(String authorInfo) {
        this.authorInfo = authorInfo;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public String getMiddleImageList() {
        return middleImageList;
    }

    public void setMiddleImageList(String middleImageList) {
        this.middleImageList = middleImageList;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getSubscribeInfo() {
        return subscribeInfo;
    }

    public void setSubscribeInfo(String subscribeInfo) {
        this.subscribeInfo = subscribeInfo;
    }

    public String getMediaInfo() {
        return mediaInfo;
    }

    public void setMediaInfo(String mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public String getLargeImageList() {
        return largeImageList;
    }

    public void setLargeImageList(String largeImageList) {
        this.largeImageList = largeImageList;
    }

    public Boolean getSynthetic() {
        return synthetic;
    }

    public void setSynthetic(Boolean synthetic) {
        this.synthetic = synthetic;
    }

    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public Integer getBroadcastCount() {
        return broadcastCount;
    }

    public void setBroadcastCount(Integer broadcastCount) {
        this.broadcastCount = broadcastCount;
    }

    public Long getSort() {
        return sort;
    }

    public void setSort(Long sort) {
        this.sort = sort;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
