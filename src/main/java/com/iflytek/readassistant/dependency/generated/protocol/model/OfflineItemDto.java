/*
 * Message of six strings, a SpeakerItem, sample and resource ImageItems and a long size and update
 * time. The constructor names the fields to NanoMessage in an order unlike their declaration
 * order.
 */
package com.iflytek.readassistant.dependency.generated.protocol.model;

import com.iflytek.readassistant.dependency.generated.NanoMessage;
import com.iflytek.readassistant.dependency.generated.common.entity.ImageItem;
import com.iflytek.readassistant.dependency.generated.common.entity.SpeakerItem;

public final class OfflineItemDto extends NanoMessage {
    public String id, name, url, version, md5, description;
    public SpeakerItem speaker;
    public ImageItem sample, resource;
    public long size, updateTime;

    public OfflineItemDto() {
        super("id", "name", "speaker", "sample", "resource", "size", "url", "version", "md5", "description", "updateTime");
    }
}
