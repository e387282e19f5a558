/*
 * Message of a long id and a name, named to NanoMessage as id and name.
 */
package com.iflytek.readassistant.dependency.generated.proto.model;

import com.iflytek.readassistant.dependency.generated.NanoMessage;

public final class UserChannelProto extends NanoMessage {
    public long id;
    public String name;

    public UserChannelProto() {
        super("id", "name");
    }
}
