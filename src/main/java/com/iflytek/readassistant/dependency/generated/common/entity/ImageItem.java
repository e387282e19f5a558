/*
 * Protobuf-nano image message, where height and width are fields 3 and 4 and imageUrl is field 5.
 */
package com.iflytek.readassistant.dependency.generated.common.entity;

import com.iflytek.readassistant.dependency.generated.NanoMessage;

public final class ImageItem extends NanoMessage {
    public String label, desc, imageUrl;
    public int height, width;

    public ImageItem() {
        super("label", "desc", "height", "width", "imageUrl");
    }
}
