/*
 * Describes an album or collection of documents: a local id, a server id, a name, an icon url, an
 * update time, an order value and a flag for the current choice. Order starts at -1 until setOrder
 * is called. Equality and hashing use the local id only.
 */
package com.iflytek.readassistant.business.data.model;

import java.io.Serializable;

/**
 * 专辑/文档合集
 */
public final class DocumentSet implements Serializable {

    /**
     * 专辑本地Id
     */
    private String id;
    /**
     * 专辑ServerId
     */
    private String serverId;
    /**
     * 合集名称
     */
    private String name;
    /**
     * 合集icon
     */
    private String imageUrl;
    /**
     * 合集的最后更新时间
     */
    private long updateTime;
    /**
     * 合集排序字段
     */
    private long order = -1;
    /**
     * 是否当前选择的合集
     */
    private boolean isCurrentChoose;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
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

    /**
     * Plain flag with no link to any other set; the code here does nothing to keep only one set
     * marked at a time.
     */
    public boolean isCurrentChoose() {
        return isCurrentChoose;
    }

    public void setCurrentChoose(boolean currentChoose) {
        isCurrentChoose = currentChoose;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        DocumentSet documentSet = (DocumentSet) o;

        // Only the local id is compared, so a set and a copy with a different name or serverId are
        // equal, and two sets with null ids are equal.
        return !(id != null ? !id.equals(documentSet.id) : documentSet.id != null);

    }

    @Override
    public int hashCode() {
        // Matches equals: the id's hash, or 0 when the id is null, so sets that are equal by id
        // always hash alike.
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "DocumentSet{" + "id='" + id + '\'' + ", serverId='" + serverId + '\''
                + ", name='" + name + '\'' + ", imageUrl='" + imageUrl + '\'' + ", updateTime="
                + updateTime + ", order=" + order + ", isCurrentChoose=" + isCurrentChoose + '}';
    }
}
