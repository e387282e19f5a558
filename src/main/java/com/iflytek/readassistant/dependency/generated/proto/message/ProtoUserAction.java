/*
 * One user action: an action string with its details as an array of ProtoEntry key and value
 * pairs.
 */
package com.iflytek.readassistant.dependency.generated.proto.message;

import com.iflytek.readassistant.dependency.generated.NanoMessage;

public final class ProtoUserAction extends NanoMessage {
    public String action;
    public ProtoEntry[] entrys;

    public ProtoUserAction() {
        super("action", "entrys");
    }
}
