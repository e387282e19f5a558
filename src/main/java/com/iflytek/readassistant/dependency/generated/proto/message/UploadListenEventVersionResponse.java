/*
 * Same two fields as UploadListenEventResponse, a ResponseBase and ListenEventResult entries. Each
 * class has its own parseFrom that returns its own type.
 */
package com.iflytek.readassistant.dependency.generated.proto.message;

import com.iflytek.readassistant.dependency.generated.NanoMessage;
import com.iflytek.readassistant.dependency.generated.proto.model.ResponseBase;

public final class UploadListenEventVersionResponse extends NanoMessage {
    public ResponseBase base;
    public ListenEventResult[] results;

    public UploadListenEventVersionResponse() {
        super("base", "results");
    }

    public static UploadListenEventVersionResponse parseFrom(byte[] data) {
        return parse(new UploadListenEventVersionResponse(), data);
    }
}
