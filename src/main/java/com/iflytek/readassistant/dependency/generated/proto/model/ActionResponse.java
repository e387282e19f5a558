/*
 * Same shape as UserActionResponse, only a ResponseBase, with its own parseFrom in the model
 * package.
 */
package com.iflytek.readassistant.dependency.generated.proto.model;

import com.iflytek.readassistant.dependency.generated.NanoMessage;

public final class ActionResponse extends NanoMessage {
    public ResponseBase base;

    public ActionResponse() {
        super("base");
    }

    public static ActionResponse parseFrom(byte[] data) {
        return parse(new ActionResponse(), data);
    }
}
