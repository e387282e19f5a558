/*
 * Holds one event's type, time, items, categories and source queue row. It is Parcelable so it can
 * travel in intents, and toReqListenEvent flattens it into the ReqListenEvent request message.
 * Items and categories are converted by their own toRecord and toContent, which use this class's
 * nonNull to turn null strings into empty ones.
 */
package com.iflytek.readassistant.biz.listenfavorite.entities.sync;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.readassistant.dependency.generated.db.entity.ListenItemRecord;
import com.iflytek.readassistant.dependency.generated.proto.message.ReqListenEvent;
import com.iflytek.readassistant.dependency.generated.proto.model.ListenCategoryContent;

import java.util.ArrayList;
import java.util.List;

/** A validated queue event ready for upload (cmd 8010), with the queue row it came from. */
public final class ReqListenEventInfo implements Parcelable {
    private String eventType;
    private long eventTime;
    /**
     * Both lists start empty, but the setters may replace them with null, which toReqListenEvent
     * then treats as empty.
     */
    private List<ReqListenItem> items = new ArrayList<>();
    private List<ReqListenCategory> categories = new ArrayList<>();
    /**
     * Only carried along and parcelled; it does not go into the request message.
     */
    private SyncEventItem syncEventItem;

    public ReqListenEventInfo() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them, and changing one order without the
     * other corrupts the data. readList appends into the initial empty lists.
     */
    private ReqListenEventInfo(Parcel in) {
        eventType = in.readString();
        eventTime = in.readLong();
        in.readList(items, getClass().getClassLoader());
        in.readList(categories, getClass().getClassLoader());
        syncEventItem = in.readParcelable(getClass().getClassLoader());
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setEventTime(long eventTime) {
        this.eventTime = eventTime;
    }

    public void setItems(List<ReqListenItem> items) {
        this.items = items;
    }

    public void setCategories(List<ReqListenCategory> categories) {
        this.categories = categories;
    }

    public SyncEventItem getSyncEventItem() {
        return syncEventItem;
    }

    public void setSyncEventItem(SyncEventItem syncEventItem) {
        this.syncEventItem = syncEventItem;
    }

    /**
     * A null info gives null, and null item or category lists give empty arrays, so the message
     * never carries null arrays. For example, two items and no category list give an items array
     * of length 2 and a categories array of length 0.
     */
    public static ReqListenEvent toReqListenEvent(ReqListenEventInfo info) {
        if (info == null) {
            return null;
        }
        ReqListenEvent event = new ReqListenEvent();
        event.action = nonNull(info.eventType);
        event.time = info.eventTime;
        List<ListenItemRecord> records = new ArrayList<>();
        if (info.items != null) {
            for (ReqListenItem item : info.items) {
                records.add(item.toRecord());
            }
        }
        event.items = records.toArray(new ListenItemRecord[0]);
        List<ListenCategoryContent> contents = new ArrayList<>();
        if (info.categories != null) {
            for (ReqListenCategory category : info.categories) {
                contents.add(category.toContent());
            }
        }
        event.categories = contents.toArray(new ListenCategoryContent[0]);
        return event;
    }

    /**
     * Shared by ReqListenItem, ReqArticle and ReqListenCategory so that every string field of the
     * message is non-null.
     */
    static String nonNull(String value) {
        return value == null ? "" : value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(eventType);
        dest.writeLong(eventTime);
        // writeList writes each element as a value; ReqListenItem and ReqListenCategory are
        // Serializable, so they go through Java serialisation.
        dest.writeList(items);
        dest.writeList(categories);
        dest.writeParcelable(syncEventItem, flags);
    }

    public static final Creator<ReqListenEventInfo> CREATOR = new Creator<ReqListenEventInfo>() {
        @Override
        public ReqListenEventInfo createFromParcel(Parcel in) {
            return new ReqListenEventInfo(in);
        }

        @Override
        public ReqListenEventInfo[] newArray(int size) {
            return new ReqListenEventInfo[size];
        }
    };

    @Override
    public String toString() {
        // The lists are left out of this text, which shows only the type, the time and the queue
        // row.
        return "ReqListenEventInfo{type=" + eventType + ", time=" + eventTime + ", event="
                + syncEventItem + '}';
    }
}
