/*
 * Holds a listen item's ids, source, order, update time and optional article, and converts them
 * into the generated ListenItemRecord sent in an event.
 */
package com.iflytek.readassistant.biz.listenfavorite.entities.sync;

import com.iflytek.readassistant.dependency.generated.db.entity.ListenItemRecord;

import java.io.Serializable;

/** A listen item as an uploaded event names it. */
public final class ReqListenItem implements Serializable {
    private String serverId;
    private String clientId;
    private String source;
    private long order;
    private long updateTime;
    private ReqArticle article;

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setOrder(long order) {
        this.order = order;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setArticle(ReqArticle article) {
        this.article = article;
    }

    /**
     * Called from ReqListenEventInfo.toReqListenEvent: null strings become empty, and order and
     * updateTime pass through unchanged.
     */
    ListenItemRecord toRecord() {
        ListenItemRecord record = new ListenItemRecord();
        record.itemSid = ReqListenEventInfo.nonNull(serverId);
        record.itemCid = ReqListenEventInfo.nonNull(clientId);
        record.source = ReqListenEventInfo.nonNull(source);
        record.order = order;
        record.updateTime = updateTime;
        // Without an article the record's article field is not assigned and keeps what a new
        // ListenItemRecord starts with, so an item named only by its ids carries no article text.
        if (article != null) {
            record.article = article.toArticleItem();
        }
        return record;
    }
}
