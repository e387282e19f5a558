/*
 * Holds the minimum and maximum update time seen for one channel and converts it to and from a
 * small JSON object. The helper keeps one per channel in a map, saves them all as a JSON array in
 * settings and rebuilds them on init.
 */
package com.iflytek.readassistant.biz.explore.news.cache;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 自己实现的对时间属性的缓存
 */
public final class NewsTimeCache implements Serializable {
    private long minTime = 0;
    private long maxTime = 0;

    private String channelId;

    public NewsTimeCache() {
    }

    /**
     * An empty string or JSON that fails to parse leaves the defaults, times 0 and a null channel
     * id; missing keys read as 0 or an empty string through optLong and optString.
     */
    public NewsTimeCache(String jsonString) {
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                JSONObject json = new JSONObject(jsonString);

                this.channelId = json.optString("cachechannelid");
                this.minTime = json.optLong("cachemintime");
                this.maxTime = json.optLong("cachemaxtime");
            } catch (Exception e) {
            }
        }
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public long getMinTime() {
        return minTime;
    }

    public void setMinTime(long minTime) {
        this.minTime = minTime;
    }

    public long getMaxTime() {
        return maxTime;
    }

    public void setMaxTime(long maxTime) {
        this.maxTime = maxTime;
    }

    @Override
    public String toString() {
        return "NewsTimeCache{" +
                "mChannelId='" + channelId + '\'' +
                ", mMinTime=" + minTime + '\'' +
                ", mMaxTime=" + maxTime +
                '}';
    }

    /**
     * putOpt skips a null value, so a null channel id omits cachechannelid; these keys must match
     * the ones the string constructor reads.
     */
    public JSONObject toJson() {
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.putOpt("cachechannelid", channelId);
            json.putOpt("cachemintime", minTime);
            json.putOpt("cachemaxtime", maxTime);
        } catch (Exception e) {
        }
        return json;
    }
}
