/*
 * One push message entry: id, title and text strings, an ImageItem icon, a long update time and an
 * ActionItem, registered with NanoMessage by the names passed to its constructor.
 */
package com.iflytek.readassistant.dependency.generated.proto.model;

import com.iflytek.readassistant.dependency.generated.NanoMessage;
import com.iflytek.readassistant.dependency.generated.common.entity.ActionItem;
import com.iflytek.readassistant.dependency.generated.common.entity.ImageItem;

public final class PushMessageItem extends NanoMessage {
    public String msgId, title, text;
    public ImageItem icon;
    public long updateTime;
    public ActionItem action;

    public PushMessageItem() {
        super("msgId", "title", "text", "icon", "updateTime", "action");
    }
}
