/*
 * Mutable holder for one document_category_item_relation row: a string id key, setId and itemId
 * strings, a serverId, a long order and an extra string. DocumentSetItemRelationDbInfoDao moves
 * each field to and from the table.
 */
package com.iflytek.readassistant.business.data.db;

/** greenDAO entity of table document_category_item_relation. */
public class DocumentSetItemRelationDbInfo {
    private String id;
    /**
     * Plain text column; the DAO declares no foreign key, so nothing checks this value against
     * another table.
     */
    private String setId;
    private String itemId;
    private String serverId;
    private long order;
    private String extra;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSetId() {
        return setId;
    }

    public void setSetId(String setId) {
        this.setId = setId;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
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
