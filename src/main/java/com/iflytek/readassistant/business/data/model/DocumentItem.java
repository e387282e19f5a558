/*
 * Holds one article's identity, source, ordering and server ids, with its text details kept in a
 * MetaData object that is never null. Equality and hashing use originId alone. getContent reads
 * the content from the metadata and, when that is empty, asks MetaDataUpdateHelper for it by
 * originId. copy and clone give shallow copies that share the same MetaData instance with the
 * original.
 */
package com.iflytek.readassistant.business.data.model;

import com.iflytek.readassistant.business.data.metadata.MetaDataUpdateHelper;
import com.iflytek.readassistant.dependency.model.ArticleSource;
import com.iflytek.ys.core.util.common.StringUtils;

import java.io.Serializable;

/**
 * 文章信息条目
 */
public final class DocumentItem implements Serializable, Cloneable {
    /**
     * 文章id
     */
    private String originId;
    /**
     * 文章来源
     */
    private ArticleSource source;
    /**
     * 文章元数据
     */
    private MetaData metaData;
    /**
     * 文章Server Id
     */
    private String serverId;
    /**
     * 更新时间
     */
    private long updateTime;
    /**
     * 排序字段
     */
    private long order;
    /**
     * 文章Id的扩展信息
     */
    private String extraServerId;

    /**
     * Starts with an unknown source and an empty MetaData, so getTitle, getContent and
     * getContentUrl can dereference metaData without a null check.
     */
    public DocumentItem() {
        source = ArticleSource.unknown;
        metaData = new MetaData();
    }

    @Override
    public Object clone() {
        return copy();
    }

    /**
     * 设置元数据
     */
    public void setMetaData(MetaData metaData) {
        // A null argument is swapped for a fresh MetaData, which keeps metaData non-null for the
        // getters that read through it.
        if (metaData == null) {
            this.metaData = new MetaData();
        } else {
            this.metaData = metaData;
        }
    }

    public MetaData getMetaData() {
        return metaData;
    }

    public String getOriginId() {
        return originId;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }

    public String getExtraServerId() {
        return extraServerId;
    }

    public void setExtraServerId(String extraServerId) {
        this.extraServerId = extraServerId;
    }

    public ArticleSource getSource() {
        return source;
    }

    public void setSource(ArticleSource source) {
        this.source = source;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getOrder() {
        return order;
    }

    public void setOrder(long order) {
        this.order = order;
    }

    public String getTitle() {
        return metaData.getTitle();
    }

    public String getContent() {
        // Content held outside the metadata is found by key. An empty or null metadata content,
        // such as "", makes the helper look up originId; otherwise the metadata value is returned
        // unchanged.
        String content = metaData.getContent();
        if (StringUtils.isEmpty(content)) {
            return MetaDataUpdateHelper.getInstance().getContent(originId);
        }

        return content;
    }

    public String getContentUrl() {
        return metaData.getContentUrl();
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    /**
     * super.clone is shallow, so the copy shares this item's MetaData and a change to one shows in
     * both. The catch branch builds the same shallow copy field by field; setMetaData stores the
     * same non-null instance.
     */
    public DocumentItem copy() {
        try {
            return (DocumentItem) super.clone();
        } catch (Exception e) {
            DocumentItem documentItem = new DocumentItem();
            documentItem.setOriginId(originId);
            documentItem.setSource(source);
            documentItem.setMetaData(metaData);
            documentItem.setServerId(serverId);
            documentItem.setUpdateTime(updateTime);
            documentItem.setOrder(order);
            documentItem.setExtraServerId(extraServerId);
            return documentItem;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        DocumentItem that = (DocumentItem) o;

        // Only originId counts: two items with originId "a" are equal whatever their metadata or
        // order, and two items with null originId are also equal.
        return !(originId != null ? !originId.equals(that.originId) : that.originId != null);

    }

    @Override
    public int hashCode() {
        return originId != null ? originId.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "DocumentItem{" + "mOriginId='" + originId + '\''
                + ", mSource=" + source + ", mMetaData=" + metaData + ", mServerId='" + serverId
                + '\'' + ", mUpdateTime=" + updateTime + ", mOrder=" + order
                + ", mExtraServerId='" + extraServerId + '\'' + '}';
    }
}
