/*
 * Paged reply message holding a response base, an array of card items, a hasMore flag and a page
 * index. parseFrom fills a new instance from bytes through NanoMessage.parse.
 */
package com.iflytek.readassistant.dependency.generated.proto.model;

import com.iflytek.readassistant.dependency.generated.NanoMessage;
import com.iflytek.readassistant.dependency.generated.common.entity.CardsItem;

public final class HotExpressResponse extends NanoMessage {
    public ResponseBase base;
    public CardsItem[] chapters;
    public boolean hasMore;
    public int pageIndex;

    public HotExpressResponse() {
        super("base", "chapters", "hasMore", "pageIndex");
    }

    public static HotExpressResponse parseFrom(byte[] data) {
        return parse(new HotExpressResponse(), data);
    }
}
