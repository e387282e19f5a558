/*
 * Reply listing CategoryInfo items with a ResponseBase. parseFrom decodes raw bytes into a new
 * instance through the inherited parse.
 */
package com.iflytek.readassistant.dependency.generated.proto.model;

import com.iflytek.readassistant.dependency.generated.NanoMessage;

public final class CategoryListResponse extends NanoMessage {
    public ResponseBase base;
    public CategoryInfo[] items;

    public CategoryListResponse() {
        super("base", "items");
    }

    public static CategoryListResponse parseFrom(byte[] data) {
        return parse(new CategoryListResponse(), data);
    }
}
