/*
 * Carries a category's server and client ids, name, update time and order, and converts them into
 * the generated ListenCategoryContent sent with an event.
 */
package com.iflytek.readassistant.biz.listenfavorite.entities.sync;

import com.iflytek.readassistant.dependency.generated.proto.model.ListenCategoryContent;

import java.io.Serializable;

/** A category (list) as an uploaded event names it. */
public final class ReqListenCategory implements Serializable {
    private String serverId;
    private String clientId;
    private String name;
    private long updateTime;
    private long order;

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setOrder(long order) {
        this.order = order;
    }

    /**
     * Called from ReqListenEventInfo.toReqListenEvent: serverId goes to categorySid and clientId
     * to categoryCid, and null strings become empty. The two longs pass through unchanged, so they
     * are 0 if never set.
     */
    ListenCategoryContent toContent() {
        ListenCategoryContent content = new ListenCategoryContent();
        content.categorySid = ReqListenEventInfo.nonNull(serverId);
        content.categoryCid = ReqListenEventInfo.nonNull(clientId);
        content.name = ReqListenEventInfo.nonNull(name);
        content.updateTime = updateTime;
        content.order = order;
        return content;
    }
}
