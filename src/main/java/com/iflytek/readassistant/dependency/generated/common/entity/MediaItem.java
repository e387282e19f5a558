/*
 * Protobuf-nano media message, where duration is field 2, ahead of mediaUrl, coverUrl and
 * mediaType.
 */
package com.iflytek.readassistant.dependency.generated.common.entity;

import com.iflytek.readassistant.dependency.generated.NanoMessage;

public final class MediaItem extends NanoMessage {
    public String mediaId, mediaUrl, coverUrl, mediaType;
    public long duration;

    public MediaItem() {
        super("mediaId", "duration", "mediaUrl", "coverUrl", "mediaType");
    }
}
