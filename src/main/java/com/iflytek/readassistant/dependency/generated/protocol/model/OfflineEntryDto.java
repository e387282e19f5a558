/*
 * Message with a SpeakerItem, id, name, url and md5 strings and a long size; the names reach
 * NanoMessage with size listed before url, not in declaration order.
 */
package com.iflytek.readassistant.dependency.generated.protocol.model;

import com.iflytek.readassistant.dependency.generated.NanoMessage;
import com.iflytek.readassistant.dependency.generated.common.entity.SpeakerItem;

public final class OfflineEntryDto extends NanoMessage {
    public SpeakerItem speaker;
    public String id, name, url, md5;
    public long size;

    public OfflineEntryDto() {
        super("speaker", "id", "name", "size", "url", "md5");
    }
}
