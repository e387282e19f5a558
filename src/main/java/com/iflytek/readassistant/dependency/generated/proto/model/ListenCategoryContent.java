/*
 * Message with two string ids, a name, an update time and an order value, named to NanoMessage
 * field by field.
 */
package com.iflytek.readassistant.dependency.generated.proto.model;

import com.iflytek.readassistant.dependency.generated.NanoMessage;

public final class ListenCategoryContent extends NanoMessage {
    public String categorySid, categoryCid, name;
    public long updateTime, order;

    public ListenCategoryContent() {
        super("categorySid", "categoryCid", "name", "updateTime", "order");
    }
}
