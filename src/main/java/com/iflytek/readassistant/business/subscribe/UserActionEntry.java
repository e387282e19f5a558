/*
 * Holds one key/value pair of a user action; UserActionUploader copies it into a ProtoEntry only
 * when both the key and the value are non-empty.
 */
package com.iflytek.readassistant.business.subscribe;

/**
 * <p>用户行为实体数据格式</p>
 */
public final class UserActionEntry {
    /**
     * 键
     */
    private String mKey;
    /**
     * 值
     */
    private String mValue;

    public String getKey() {
        return mKey;
    }

    public void setKey(String key) {
        this.mKey = key;
    }

    public String getValue() {
        return mValue;
    }

    /**
     * A null or empty value is kept here, but it makes the uploader drop this entry from the
     * request.
     */
    public void setValue(String value) {
        this.mValue = value;
    }

    @Override
    public String toString() {
        return "UserActionEntry{" +
                "mKey='" + mKey + '\'' +
                ", mValue='" + mValue + '\'' +
                '}';
    }
}
