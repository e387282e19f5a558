/*
 * One category with its id, name and image url, as listed by CategoryListResponse.
 */
package com.iflytek.readassistant.dependency.generated.proto.model;

import com.iflytek.readassistant.dependency.generated.NanoMessage;

public final class CategoryInfo extends NanoMessage {
    public String categoryId, name, imgUrl;

    public CategoryInfo() {
        super("categoryId", "name", "imgUrl");
    }
}
