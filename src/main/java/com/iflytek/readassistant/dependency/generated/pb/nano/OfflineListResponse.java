/*
 * Reply listing the offered offline entries as OfflineEntryDto objects next to a ResponseBase.
 * Unlike most responses here, it declares no parseFrom of its own.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.iflytek.readassistant.dependency.generated.NanoMessage;
import com.iflytek.readassistant.dependency.generated.proto.model.ResponseBase;
import com.iflytek.readassistant.dependency.generated.protocol.model.OfflineEntryDto;

/** The offline voice packages the server offers. */
public final class OfflineListResponse extends NanoMessage {
    public ResponseBase base;
    public OfflineEntryDto[] offlines;

    public OfflineListResponse() {
        super("base", "offlines");
    }
}
