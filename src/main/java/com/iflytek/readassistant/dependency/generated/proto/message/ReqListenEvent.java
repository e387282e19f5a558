/*
 * One listen event sent in ArticleRequest.reqEvents: action, category sid, time, categories and
 * items. It has the same fields as ListenEventResult except the version.
 */
package com.iflytek.readassistant.dependency.generated.proto.message;

import com.iflytek.readassistant.dependency.generated.NanoMessage;
import com.iflytek.readassistant.dependency.generated.db.entity.ListenItemRecord;
import com.iflytek.readassistant.dependency.generated.proto.model.ListenCategoryContent;

public final class ReqListenEvent extends NanoMessage {
    public String action, categorySid;
    public long time;
    public ListenCategoryContent[] categories;
    public ListenItemRecord[] items;

    public ReqListenEvent() {
        super("action", "categories", "items", "categorySid", "time");
    }
}
