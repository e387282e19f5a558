/*
 * Related articles returned as an array of CardsItem next to a ResponseBase. parseFrom decodes raw
 * bytes into a new instance through the inherited parse.
 */
package com.iflytek.readassistant.dependency.generated.proto.message;

import com.iflytek.readassistant.dependency.generated.NanoMessage;
import com.iflytek.readassistant.dependency.generated.common.entity.CardsItem;
import com.iflytek.readassistant.dependency.generated.proto.model.ResponseBase;

public final class ArticleRelatedResponse extends NanoMessage {
    public ResponseBase base;
    public CardsItem[] articles;

    public ArticleRelatedResponse() {
        super("base", "articles");
    }

    public static ArticleRelatedResponse parseFrom(byte[] data) {
        return parse(new ArticleRelatedResponse(), data);
    }
}
