/*
 * Result of one listen event: action and category sid, the categories and ListenItemRecord items
 * it concerns, a version and a time.
 */
package com.iflytek.readassistant.dependency.generated.proto.message;

import com.iflytek.readassistant.dependency.generated.NanoMessage;
import com.iflytek.readassistant.dependency.generated.db.entity.ListenItemRecord;
import com.iflytek.readassistant.dependency.generated.proto.model.ListenCategoryContent;

public final class ListenEventResult extends NanoMessage {
    public String action, categorySid;
    public ListenCategoryContent[] categories;
    public ListenItemRecord[] items;
    /**
     * Both are primitive longs and read 0 unless filled.
     */
    public long version, time;

    public ListenEventResult() {
        super("action", "categories", "items", "categorySid", "version", "time");
    }
}
