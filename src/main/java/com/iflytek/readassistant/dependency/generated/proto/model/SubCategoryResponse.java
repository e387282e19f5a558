/*
 * Reply message with a ResponseBase, an array of SubscribeItem entries and a hasMore flag.
 * parseFrom fills a new instance from bytes via NanoMessage.parse, the same shape as
 * UserSubscribeResponse.
 */
package com.iflytek.readassistant.dependency.generated.proto.model;

import com.iflytek.readassistant.dependency.generated.NanoMessage;
import com.iflytek.readassistant.dependency.generated.common.entity.SubscribeItem;

public final class SubCategoryResponse extends NanoMessage {
    public ResponseBase base;
    public SubscribeItem[] items;
    public boolean hasMore;

    public SubCategoryResponse() {
        super("base", "items", "hasMore");
    }

    public static SubCategoryResponse parseFrom(byte[] data) {
        return parse(new SubCategoryResponse(), data);
    }
}
