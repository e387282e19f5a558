/*
 * Reply holding the content of listen items as a ListenItemContent array beside the ResponseBase.
 * parseFrom turns raw bytes into a new instance through the inherited parse.
 */
package com.iflytek.readassistant.dependency.generated.proto.message;

import com.iflytek.readassistant.dependency.generated.NanoMessage;
import com.iflytek.readassistant.dependency.generated.proto.model.ListenItemContent;
import com.iflytek.readassistant.dependency.generated.proto.model.ResponseBase;

public final class GetListenItemContentResponse extends NanoMessage {
    public ResponseBase base;
    public ListenItemContent[] itemContents;

    public GetListenItemContentResponse() {
        super("base", "itemContents");
    }

    public static GetListenItemContentResponse parseFrom(byte[] data) {
        return parse(new GetListenItemContentResponse(), data);
    }
}
