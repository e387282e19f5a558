/*
 * Mutable holder for one document_item row. DocumentItemDbInfoDao binds and reads it field by
 * field through the getter and setter pairs, in column order.
 */
package com.iflytek.readassistant.business.data.db;

/** greenDAO entity of table document_item. */
public class DocumentItemDbInfo {
    /**
     * String primary key; the DAO's hasKey treats null as an entity with no key.
     */
    private String originId;
    private String source;
    /**
     * Stored as INTEGER NOT NULL; an unset value is written as 0.
     */
    private long order;
    private long updateTime;
    private String extra;

    public String getOriginId() {
        return originId;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public long getOrder() {
        return order;
    }

    public void setOrder(long order) {
        this.order = order;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
