/*
 * Reply that carries only a ResponseBase. parseFrom decodes raw bytes into a new instance through
 * the inherited parse.
 */
package com.iflytek.readassistant.dependency.generated.proto.message;

import com.iflytek.readassistant.dependency.generated.NanoMessage;
import com.iflytek.readassistant.dependency.generated.proto.model.ResponseBase;

public final class UserActionResponse extends NanoMessage {
    public ResponseBase base;

    public UserActionResponse() {
        super("base");
    }

    public static UserActionResponse parseFrom(byte[] data) {
        return parse(new UserActionResponse(), data);
    }
}
