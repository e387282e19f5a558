/*
 * Protobuf-nano message carrying a theme's fields on the wire, where labels is repeated string
 * field 6 and sort is field 8.
 */
package com.iflytek.readassistant.dependency.generated.common.entity;

import com.iflytek.readassistant.dependency.generated.NanoMessage;

public final class ReadConfigItem extends NanoMessage {
    public String id, name, desc, imgUrl, iconUrl, type, color, extra;
    public String[] labels;
    public long sort, updateTime;

    public ReadConfigItem() {
        super("id", "name", "desc", "imgUrl", "iconUrl", "labels", "type", "sort", "color", "updateTime", "extra");
    }
}
