/*
 * A Parcelable row of the sync queue with a getter and setter for each field, so queue code can
 * read and update it, and parcel support so it can ride inside ReqListenEventInfo.
 */
package com.iflytek.readassistant.biz.listenfavorite.entities.sync;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A local change of the listen list waiting in the sync queue: its type, its data (JSON) and its
 * time, plus how often its upload was rejected.
 */
public final class SyncEventItem implements Parcelable {
    /**
     * Boxed, so an item that has not been stored yet can have no id; writeValue and readValue keep
     * that null through a parcel.
     */
    private Long id;
    private String type;
    private String content;
    private long eventTime;
    private int invalidCount;

    public SyncEventItem() {
    }

    /**
     * Must read in the order writeToParcel writes: id, type, content, time, count; any mismatch
     * shifts every later field.
     */
    private SyncEventItem(Parcel in) {
        // readValue returns an Object, either the boxed value or null, hence the cast to Long.
        id = (Long) in.readValue(Long.class.getClassLoader());
        type = in.readString();
        content = in.readString();
        eventTime = in.readLong();
        invalidCount = in.readInt();
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getEventTime() {
        return eventTime;
    }

    public void setEventTime(long eventTime) {
        this.eventTime = eventTime;
    }

    public int getInvalidCount() {
        return invalidCount;
    }

    public void setInvalidCount(int invalidCount) {
        this.invalidCount = invalidCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(type);
        dest.writeString(content);
        dest.writeLong(eventTime);
        dest.writeInt(invalidCount);
    }

    public static final Creator<SyncEventItem> CREATOR = new Creator<SyncEventItem>() {
        @Override
        public SyncEventItem createFromParcel(Parcel in) {
            return new SyncEventItem(in);
        }

        @Override
        public SyncEventItem[] newArray(int size) {
            return new SyncEventItem[size];
        }
    };

    @Override
    public String toString() {
        // Includes the full content, so a long JSON body appears in the text in full.
        return "SyncEventItem{id=" + id + ", type=" + type + ", content=" + content + ", time="
                + eventTime + ", invalidCount=" + invalidCount + '}';
    }
}
