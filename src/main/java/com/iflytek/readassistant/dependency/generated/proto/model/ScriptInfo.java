/*
 * Message of a long script id plus code and url strings, named to NanoMessage.
 */
package com.iflytek.readassistant.dependency.generated.proto.model;

import com.iflytek.readassistant.dependency.generated.NanoMessage;

public final class ScriptInfo extends NanoMessage {
    public long scriptId;
    public String code, url;

    public ScriptInfo() {
        super("scriptId", "code", "url");
    }
}
