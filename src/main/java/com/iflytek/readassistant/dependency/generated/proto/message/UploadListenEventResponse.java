/*
 * Reply to an upload of listen events, holding ListenEventResult entries and a ResponseBase. It
 * has the same fields as UploadListenEventVersionResponse but its own parseFrom.
 */
package com.iflytek.readassistant.dependency.generated.proto.message;

import com.iflytek.readassistant.dependency.generated.NanoMessage;
import com.iflytek.readassistant.dependency.generated.proto.model.ResponseBase;

public final class UploadListenEventResponse extends NanoMessage {
    public ResponseBase base;
    public ListenEventResult[] results;

    public UploadListenEventResponse() {
        super("base", "results");
    }

    public static UploadListenEventResponse parseFrom(byte[] data) {
        return parse(new UploadListenEventResponse(), data);
    }
}
