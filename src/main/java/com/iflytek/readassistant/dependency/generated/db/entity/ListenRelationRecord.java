/*
 * Protobuf-nano record pairing a categoryCid with an itemCid as fields 1 and 2.
 */
package com.iflytek.readassistant.dependency.generated.db.entity;

import com.iflytek.readassistant.dependency.generated.NanoMessage;

public final class ListenRelationRecord extends NanoMessage {
    public String categoryCid, itemCid;

    public ListenRelationRecord() {
        super("categoryCid", "itemCid");
    }
}
