/*
 * Reply message with a ResponseBase, a hasMore flag and an array of PushMessageItem entries.
 * parseFrom builds an empty instance and fills it through NanoMessage.parse.
 */
package com.iflytek.readassistant.dependency.generated.proto.model;

import com.iflytek.readassistant.dependency.generated.NanoMessage;

public final class PushHistoryResponse extends NanoMessage {
    public ResponseBase base;
    public boolean hasMore;
    public PushMessageItem[] messages;

    public PushHistoryResponse() {
        super("base", "hasMore", "messages");
    }

    public static PushHistoryResponse parseFrom(byte[] data) {
        return parse(new PushHistoryResponse(), data);
    }
}
