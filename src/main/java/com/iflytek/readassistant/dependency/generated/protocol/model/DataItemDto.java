/*
 * Message with a SpeakerItem, a type string, an integer status and a DataSegmentDto held as
 * activityInfo, named to NanoMessage in declaration order.
 */
package com.iflytek.readassistant.dependency.generated.protocol.model;

import com.iflytek.readassistant.dependency.generated.NanoMessage;
import com.iflytek.readassistant.dependency.generated.common.entity.SpeakerItem;

public final class DataItemDto extends NanoMessage {
    public SpeakerItem speaker;
    public String type;
    public int status;
    public DataSegmentDto activityInfo;

    public DataItemDto() {
        super("speaker", "type", "status", "activityInfo");
    }
}
