/*
 * Message of five strings, page, pageId, echo, icon and redirect, registered with NanoMessage by
 * name.
 */
package com.iflytek.readassistant.dependency.generated.protocol.model;

import com.iflytek.readassistant.dependency.generated.NanoMessage;

public final class DataSegmentDto extends NanoMessage {
    public String page, pageId, echo, icon, redirect;

    public DataSegmentDto() {
        super("page", "pageId", "echo", "icon", "redirect");
    }
}
