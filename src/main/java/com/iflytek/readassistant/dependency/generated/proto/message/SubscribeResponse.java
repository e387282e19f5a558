/*
 * Reply to a subscribe call carrying one SubscribeItem beside the ResponseBase. parseFrom decodes
 * raw bytes into a new instance through the inherited parse.
 */
package com.iflytek.readassistant.dependency.generated.proto.message;

import com.iflytek.readassistant.dependency.generated.NanoMessage;
import com.iflytek.readassistant.dependency.generated.common.entity.SubscribeItem;
import com.iflytek.readassistant.dependency.generated.proto.model.ResponseBase;

public final class SubscribeResponse extends NanoMessage {
    public ResponseBase base;
    public SubscribeItem subscribeInfo;

    public SubscribeResponse() {
        super("base", "subscribeInfo");
    }

    public static SubscribeResponse parseFrom(byte[] data) {
        return parse(new SubscribeResponse(), data);
    }
}
