/*
 * Message of two strings, an id and a name, registered with NanoMessage.
 */
package com.iflytek.readassistant.dependency.generated.protocol.model;

import com.iflytek.readassistant.dependency.generated.NanoMessage;

public final class DataCategoryDto extends NanoMessage {
    public String id, name;

    public DataCategoryDto() {
        super("id", "name");
    }
}
