/*
 * Describes one entry of a playback list: an origin id, an update time, a source, metadata, the id
 * of the owning set and an extra string. metaData may be null here, so getTitle guards it.
 * Progress is looked up in MetaDataUpdateHelper by origin id rather than read from metaData.
 * Equality and hashing use originId only.
 */
package com.iflytek.readassistant.business.data.model;

import com.iflytek.readassistant.business.data.metadata.MetaDataUpdateHelper;
import com.iflytek.readassistant.dependency.model.ArticleSource;

import java.io.Serializable;

/**
 * 播放列表条目
 */
public final class PlayListItem implements Serializable {

    /**
     * 数据的唯一标识
     */
    private String originId;
    /**
     * 最后更新时间
     */
    private long updateTime;
    /**
     * 数据源头
     */
    private ArticleSource source;
    /**
     * 文档元信息
     */
    private MetaData metaData;
    /**
     * 所属的数据集合Id
     */
    private String setId;
    /**
     * 额外信息
     */
    private String extra;

    public String getOriginId() {
        return originId;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }

    public MetaData getMetaData() {
        return metaData;
    }

    public void setMetaData(MetaData metaData) {
        this.metaData = metaData;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public ArticleSource getSource() {
        return source;
    }

    public void setSource(ArticleSource source) {
        this.source = source;
    }

    public String getTitle() {
        // Unlike DocumentItem, metaData is never defaulted here, so a missing metadata yields a
        // null title instead of an exception.
        return metaData == null ? null : metaData.getTitle();
    }

    public void setSetId(String setId) {
        this.setId = setId;
    }

    public double getBroadcastPercent() {
        // The result depends only on originId and the helper's state. Changing metaData's
        // broadcastPercent does not change what this returns.
        return MetaDataUpdateHelper.getInstance().getProgress(originId);
    }

    public String getSetId() {
        return setId;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getExtra() {
        return extra;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        PlayListItem that = (PlayListItem) o;

        // Only originId counts, so the same article under two setIds or sources still compares
        // equal.
        return !(originId != null ? !originId.equals(that.originId) : that.originId != null);

    }

    @Override
    public int hashCode() {
        return originId != null ? originId.hashCode() : 0;
    }

    @Override
    public String toString() {
        // extra is not printed.
        return "PlayListItem{" + "mOriginId='" + originId + '\'' + ", mUpdateTime=" + updateTime
                + ", mSource=" + source + ", mMetaData=" + metaData + ", mSetId='" + setId + '\''
                + '}';
    }
}
