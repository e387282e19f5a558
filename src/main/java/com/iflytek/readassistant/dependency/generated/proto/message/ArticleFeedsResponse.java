/*
 * One page of the article feed: a ResponseBase, the CardsItem sections and a hasMore flag.
 */
package com.iflytek.readassistant.dependency.generated.proto.message;

import com.iflytek.readassistant.dependency.generated.NanoMessage;
import com.iflytek.readassistant.dependency.generated.common.entity.CardsItem;
import com.iflytek.readassistant.dependency.generated.proto.model.ResponseBase;

public final class ArticleFeedsResponse extends NanoMessage {
    public ResponseBase base;
    /**
     * A primitive boolean, so it is false on a new instance until it is filled.
     */
    public boolean hasMore;
    public CardsItem[] sections;

    public ArticleFeedsResponse() {
        super("base", "hasMore", "sections");
    }

    public static ArticleFeedsResponse parseFrom(byte[] data) {
        return parse(new ArticleFeedsResponse(), data);
    }
}
