/*
 * Full listen-list sync reply: categories as ListenCategoryContent, items as ListenItemRecord and
 * relations as ListenRelationRecord, plus a version number. The item and relation arrays use the
 * database record classes directly rather than separate message types.
 */
package com.iflytek.readassistant.dependency.generated.proto.message;

import com.iflytek.readassistant.dependency.generated.NanoMessage;
import com.iflytek.readassistant.dependency.generated.db.entity.ListenItemRecord;
import com.iflytek.readassistant.dependency.generated.db.entity.ListenRelationRecord;
import com.iflytek.readassistant.dependency.generated.proto.model.ListenCategoryContent;
import com.iflytek.readassistant.dependency.generated.proto.model.ResponseBase;

public final class GetAllListenItemSyncResponse extends NanoMessage {
    public ResponseBase base;
    public ListenCategoryContent[] listenCategories;
    public ListenItemRecord[] listenItems;
    public ListenRelationRecord[] listenRelations;
    /**
     * A primitive long, so it reads 0 on a new instance until it is filled.
     */
    public long version;

    public GetAllListenItemSyncResponse() {
        super("base", "listenCategories", "listenItems", "listenRelations", "version");
    }

    public static GetAllListenItemSyncResponse parseFrom(byte[] data) {
        return parse(new GetAllListenItemSyncResponse(), data);
    }
}
