/*
 * Protobuf-nano message of five string fields describing a book's source, numbered 1 to 5 in the
 * order passed to NanoMessage.
 */
package com.iflytek.readassistant.dependency.generated.common.entity;

import com.iflytek.readassistant.dependency.generated.NanoMessage;

public final class BookSourceItem extends NanoMessage {
    public String sourceId, sourceName, type, encryptPolicy, compressMode;

    public BookSourceItem() {
        super("sourceId", "sourceName", "type", "encryptPolicy", "compressMode");
    }
}
