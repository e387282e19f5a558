/*
 * Protobuf-nano record of one listen item with its embedded article as field 4, where order and
 * updateTime are 64-bit fields 5 and 6.
 */
package com.iflytek.readassistant.dependency.generated.db.entity;

import com.iflytek.readassistant.dependency.generated.NanoMessage;
import com.iflytek.readassistant.dependency.generated.common.entity.ArticleItem;

public final class ListenItemRecord extends NanoMessage {
    public String itemSid, itemCid, source;
    public ArticleItem article;
    public long order, updateTime;

    public ListenItemRecord() {
        super("itemSid", "itemCid", "source", "article", "order", "updateTime");
    }
}
