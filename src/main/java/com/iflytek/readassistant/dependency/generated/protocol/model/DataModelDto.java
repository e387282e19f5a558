/*
 * Message of four strings, id, name, image URL and URL, named to NanoMessage.
 */
package com.iflytek.readassistant.dependency.generated.protocol.model;

import com.iflytek.readassistant.dependency.generated.NanoMessage;

public final class DataModelDto extends NanoMessage {
    public String id, name, imgUrl, url;

    public DataModelDto() {
        super("id", "name", "imgUrl", "url");
    }
}
