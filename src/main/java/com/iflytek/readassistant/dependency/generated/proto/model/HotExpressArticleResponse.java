/*
 * Message type for a hot-express article reply: a response base, an array of card items, one
 * column item and one read-config item. parseFrom builds an empty instance and returns what
 * NanoMessage.parse makes of it and the given bytes.
 */
package com.iflytek.readassistant.dependency.generated.proto.model;

import com.iflytek.readassistant.dependency.generated.NanoMessage;
import com.iflytek.readassistant.dependency.generated.common.entity.CardsItem;
import com.iflytek.readassistant.dependency.generated.common.entity.ColumnItem;
import com.iflytek.readassistant.dependency.generated.common.entity.ReadConfigItem;

public final class HotExpressArticleResponse extends NanoMessage {
    public ResponseBase base;
    public CardsItem[] chapters;
    public ColumnItem series;
    public ReadConfigItem chapter;

    public HotExpressArticleResponse() {
        super("base", "chapters", "series", "chapter");
    }

    public static HotExpressArticleResponse parseFrom(byte[] data) {
        return parse(new HotExpressArticleResponse(), data);
    }
}
