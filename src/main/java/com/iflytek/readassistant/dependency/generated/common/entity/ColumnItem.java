/*
 * Protobuf-nano message for a column, where labels is repeated string field 8 with one wire entry
 * per element.
 */
package com.iflytek.readassistant.dependency.generated.common.entity;

import com.iflytek.readassistant.dependency.generated.NanoMessage;

public final class ColumnItem extends NanoMessage {
    public String columnId, desc, title, audioUrl, imgUrl, largeImgUrl, type;
    public String[] labels;
    public int uv, pv;
    public long duration;

    public ColumnItem() {
        super("columnId", "desc", "title", "audioUrl", "imgUrl", "largeImgUrl", "type", "labels", "uv", "pv", "duration");
    }
}
