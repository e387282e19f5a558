/*
 * Mutable holder for one document_set row, keyed by a string id. It also carries a separate
 * serverId string, a name, an image URL string and two long values, which DocumentSetDbInfoDao
 * binds and reads in column order.
 */
package com.iflytek.readassistant.business.data.db;

/** greenDAO entity of table document_set. */
public class DocumentSetDbInfo {
    /**
     * Primary key; getKey and hasKey in the DAO read only this field.
     */
    private String id;
    private String serverId;
    private String name;
    private String imageUrl;
    /**
     * Primitive, so a row always carries a value, 0 if never set.
     */
    private long updateTime;
    private long order;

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
}
