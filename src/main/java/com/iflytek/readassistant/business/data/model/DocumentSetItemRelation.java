/*
 * Links one collection, by setId, to one document item, by itemId, and carries its own id, server
 * id, order within the collection and extra server id. Identity is the (setId, itemId) pair alone.
 * As a result, a hash-based collection keeps at most one relation per pair, whatever their ids or
 * order.
 */
package com.iflytek.readassistant.business.data.model;

public final class DocumentSetItemRelation {
    /**
     * Id
     */
    private String id;
    /**
     * 合集Id
     */
    private String setId;
    /**
     * 文档条目Id
     */
    private String itemId;
    /**
     * 合集关联ServerId
     */
    private String serverId;
    /**
     * 合集条目排序字段
     */
    private long order;
    /**
     * 合集条目Id的扩展信息
     */
    private String extraServerId;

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

    public String getExtraServerId() {
        return extraServerId;
    }

    public void setExtraServerId(String extraServerId) {
        this.extraServerId = extraServerId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        DocumentSetItemRelation relation = (DocumentSetItemRelation) o;

        // Both parts must match null-safely. ("s1","a") and ("s1","b") differ, while two
        // ("s1","a") relations with different id or order are equal.
        return !(setId != null ? !setId.equals(relation.setId) : relation.setId != null)
                && !(itemId != null ? !itemId.equals(relation.itemId) : relation.itemId != null);
    }

    @Override
    public int hashCode() {
        // Combines the two keys the usual way, result = 31 * hash(setId) + hash(itemId), with a
        // null key counting as 0. Both null gives 0, and int overflow simply wraps.
        int result = setId != null ? setId.hashCode() : 0;
        result = 31 * result + (itemId != null ? itemId.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "DocumentSetItemRelation{" + "id=" + id + ", setId='" + setId + '\'' + ", itemId='"
                + itemId + '\'' + ", serverId='" + serverId + '\'' + ", order=" + order + ", extraServerId='"
                + extraServerId + '\'' + '}';
    }
}
