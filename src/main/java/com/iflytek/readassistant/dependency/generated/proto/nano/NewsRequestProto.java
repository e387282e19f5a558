/*
 * Message holding a ResponseBase, a SubscribeItem named position, a ColumnItem named series and an
 * array of CardsItem named chapters, so the field names do not follow the types they hold.
 * parseFrom creates an empty instance and returns what NanoMessage.parse makes of it and the
 * bytes.
 */
package com.iflytek.readassistant.dependency.generated.proto.nano;

import com.iflytek.readassistant.dependency.generated.NanoMessage;
import com.iflytek.readassistant.dependency.generated.common.entity.CardsItem;
import com.iflytek.readassistant.dependency.generated.common.entity.ColumnItem;
import com.iflytek.readassistant.dependency.generated.common.entity.SubscribeItem;
import com.iflytek.readassistant.dependency.generated.proto.model.ResponseBase;

public final class NewsRequestProto extends NanoMessage {
    public ResponseBase base;
    public SubscribeItem position;
    public ColumnItem series;
    public CardsItem[] chapters;

    public NewsRequestProto() {
        super("base", "position", "series", "chapters");
    }

    public static NewsRequestProto parseFrom(byte[] data) {
        return parse(new NewsRequestProto(), data);
    }
}
