/*
 * Message with two string ids, a source string and one ArticleItem, each field named to
 * NanoMessage in declaration order.
 */
package com.iflytek.readassistant.dependency.generated.proto.model;

import com.iflytek.readassistant.dependency.generated.NanoMessage;
import com.iflytek.readassistant.dependency.generated.common.entity.ArticleItem;

public final class ListenItemContent extends NanoMessage {
    public String itemSid, itemCid, source;
    public ArticleItem article;

    public ListenItemContent() {
        super("itemSid", "itemCid", "source", "article");
    }
}
