/*
 * One page of a series: the ColumnItem describing the series, its chapters as CardsItem cards, a
 * hasMore flag and the ResponseBase.
 */
package com.iflytek.readassistant.dependency.generated.proto.message;

import com.iflytek.readassistant.dependency.generated.NanoMessage;
import com.iflytek.readassistant.dependency.generated.common.entity.CardsItem;
import com.iflytek.readassistant.dependency.generated.common.entity.ColumnItem;
import com.iflytek.readassistant.dependency.generated.proto.model.ResponseBase;

public final class SubArticleResponse extends NanoMessage {
    public ResponseBase base;
    /**
     * A primitive boolean, so it is false on a new instance until it is filled.
     */
    public boolean hasMore;
    public ColumnItem series;
    public CardsItem[] chapters;

    public SubArticleResponse() {
        super("base", "hasMore", "series", "chapters");
    }

    public static SubArticleResponse parseFrom(byte[] data) {
        return parse(new SubArticleResponse(), data);
    }
}
