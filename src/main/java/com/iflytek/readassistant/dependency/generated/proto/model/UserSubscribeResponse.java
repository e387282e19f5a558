/*
 * Reply message with a ResponseBase, an array of SubscribeItem entries and a hasMore flag, the
 * same fields as SubCategoryResponse. parseFrom creates an empty instance and lets
 * NanoMessage.parse fill it.
 */
package com.iflytek.readassistant.dependency.generated.proto.model;

import com.iflytek.readassistant.dependency.generated.NanoMessage;
import com.iflytek.readassistant.dependency.generated.common.entity.SubscribeItem;

public final class UserSubscribeResponse extends NanoMessage {
    public ResponseBase base;
    public SubscribeItem[] items;
    public boolean hasMore;

    public UserSubscribeResponse() {
        super("base", "items", "hasMore");
    }

    public static UserSubscribeResponse parseFrom(byte[] data) {
        return parse(new UserSubscribeResponse(), data);
    }
}
