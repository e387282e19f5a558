/*
 * Holds one row of sync_event: an auto-assigned Long id, text content and extra, and a primitive
 * int status and long timestamp. Both primitives are NOT NULL in the table and hold 0 until set.
 */
package com.iflytek.readassistant.business.data.db;

/** greenDAO entity of table sync_event. */
public class SyncEventDbInfo {
    /**
     * Null until insert; SyncEventDbInfoDao then sets it from the rowId.
     */
    private Long id;
    private String content;
    private String extra;
    private int status;
    private long timestamp;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
