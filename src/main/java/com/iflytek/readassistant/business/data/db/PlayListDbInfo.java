/*
 * Holds one row of play_list: a string id, which the DAO stores in the ORIGIN_ID column as the
 * primary key, a source, a primitive updateTime that stores 0 when unset, and an extra string.
 */
package com.iflytek.readassistant.business.data.db;

/** greenDAO entity of table play_list. */
public class PlayListDbInfo {
    private String id;
    private String source;
    private long updateTime;
    private String extra;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
