/*
 * Keeps one process-wide map from channel to a duration, written by channel id and read by channel
 * or by id. Ids are resolved against ChannelManagerFactory's channel list on every call, so a time
 * is stored only for a channel that is currently in that list.
 */
package com.iflytek.readassistant.biz.explore.cache;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.explore.impl.ChannelManagerFactory;
import com.iflytek.readassistant.biz.explore.model.Channel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 频道时间缓存
 */

public class ExploreTimeCache {

    /**
     * volatile lets the double-checked creation in getInstance hand a fully built instance to
     * other threads.
     */
    private static volatile ExploreTimeCache instance = null;
    private Map<Channel, Long> durations = new HashMap<>();

    private ExploreTimeCache() {
    }

    public static ExploreTimeCache getInstance() {
        if (instance == null) {
            synchronized (ExploreTimeCache.class) {
                if (instance == null) {
                    instance = new ExploreTimeCache();
                }
            }
        }
        return instance;
    }

    public final void setTime(String channelId, long duration) {
        if (TextUtils.isEmpty(channelId)) {
            return;
        }
        // An empty id has already returned; an id that matches no listed channel leaves channel
        // null and stores nothing, and a repeated id overwrites the earlier duration.
        Channel channel = null;
        for (Channel c : ChannelManagerFactory.getInstance().getChannels()) {
            if (channelId.equals(c.getId())) {
                channel = c;
                break;
            }
        }
        if (channel != null) {
            durations.put(channel, duration);
        }
    }

    public final long getTime(Channel channel) {
        Long l = this.durations.get(channel);
        // Channels never set, and a null channel, read as 0.
        return l == null ? 0L : l.longValue();
    }

    public final long getTimeById(String channelId) {
        Channel channel = null;
        // The loop returns at the first matching channel, or with a null channel once the list is
        // exhausted, which getTime turns into 0; channelId is compared with each entry, so it must
        // be non-null when the list has entries.
        Iterator iterator = ChannelManagerFactory.getInstance().getChannels().iterator();
        while (true) {
            if (iterator.hasNext()) {
                Channel value = (Channel) iterator.next();
                if (!channelId.equals(value.getId())) {
                    continue;
                }
                channel = value;
            }

            return this.getTime(channel);
        }
    }

    public final void clear() {
        this.durations.clear();
    }

}
