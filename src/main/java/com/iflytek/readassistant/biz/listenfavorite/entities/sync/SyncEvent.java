/*
 * Built from a server ListenEventResult by fromResult, which copies the action, version and time
 * and converts each item record and category content into the app's ListenItem and ListenCategory.
 * SyncEventDispatcher uses the action code to pick the applier that applies the event to the local
 * list.
 */
package com.iflytek.readassistant.biz.listenfavorite.entities.sync;

import com.iflytek.readassistant.dependency.generated.db.entity.ListenItemRecord;
import com.iflytek.readassistant.dependency.generated.proto.message.ListenEventResult;
import com.iflytek.readassistant.dependency.generated.proto.model.ListenCategoryContent;
import com.iflytek.readassistant.dependency.model.ListenCategory;
import com.iflytek.readassistant.dependency.model.ListenItem;

import java.util.ArrayList;
import java.util.List;

/** An event as the server reports it: its action code, version, time, items and categories. */
public final class SyncEvent {
    private String action;
    private long version;
    private long time;
    /**
     * Final and never null; an event without items or categories keeps these lists empty.
     */
    private final List<ListenItem> articleItems = new ArrayList<>();
    private final List<ListenCategory> categoryItems = new ArrayList<>();

    /**
     * A null result gives null, and null arrays in the result leave the lists empty. Items and
     * categories keep the result's order.
     */
    public static SyncEvent fromResult(ListenEventResult result) {
        if (result == null) {
            return null;
        }
        SyncEvent event = new SyncEvent();
        event.action = result.action;
        event.version = result.version;
        event.time = result.time;
        if (result.items != null) {
            for (ListenItemRecord record : result.items) {
                event.articleItems.add(ListenItem.fromRecord(record));
            }
        }
        if (result.categories != null) {
            for (ListenCategoryContent content : result.categories) {
                event.categoryItems.add(ListenCategory.fromGenerated(content));
            }
        }
        return event;
    }

    public String getAction() {
        return action;
    }

    public long getVersion() {
        return version;
    }

    public long getTime() {
        return time;
    }

    /**
     * Returns the live list, not a copy, so changes a caller makes alter the event itself.
     */
    public List<ListenItem> getArticleItems() {
        return articleItems;
    }

    public List<ListenCategory> getCategoryItems() {
        return categoryItems;
    }

    @Override
    public String toString() {
        return "SyncEvent{action=" + action + ", version=" + version + ", time=" + time
                + ", items=" + articleItems + ", categories=" + categoryItems + '}';
    }
}
