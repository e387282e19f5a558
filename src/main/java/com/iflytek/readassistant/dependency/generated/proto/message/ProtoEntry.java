/*
 * A single key and value pair of Strings, used as an entry of ProtoUserAction.
 */
package com.iflytek.readassistant.dependency.generated.proto.message;

import com.iflytek.readassistant.dependency.generated.NanoMessage;

public final class ProtoEntry extends NanoMessage {
    public String key, value;

    public ProtoEntry() {
        super("key", "value");
    }
}
