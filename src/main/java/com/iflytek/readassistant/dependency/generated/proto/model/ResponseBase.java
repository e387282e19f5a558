/*
 * Common reply header holding a single code string, which other reply messages here embed as their
 * base field.
 */
package com.iflytek.readassistant.dependency.generated.proto.model;

import com.iflytek.readassistant.dependency.generated.NanoMessage;

public final class ResponseBase extends NanoMessage {
    public String code;

    public ResponseBase() {
        super("code");
    }
}
