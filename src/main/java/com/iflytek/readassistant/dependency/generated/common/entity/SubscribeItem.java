/*
 * Protobuf-nano message for a subscription, where subscribed is boolean field 8, written only when
 * true, and articleCount is field 11.
 */
package com.iflytek.readassistant.dependency.generated.common.entity;

import com.iflytek.readassistant.dependency.generated.NanoMessage;

public final class SubscribeItem extends NanoMessage {
    public String id, imgUrl, name, desc, linkUrl, category, type;
    public boolean subscribed;
    public int subscribeCount, articleCount;
    public long updateTime;

    public SubscribeItem() {
        super("id", "imgUrl", "name", "desc", "linkUrl", "category", "type", "subscribed", "subscribeCount", "updateTime", "articleCount");
    }
}
