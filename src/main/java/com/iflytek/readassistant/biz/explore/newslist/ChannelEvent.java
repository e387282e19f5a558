/*
 * Event parameter that passes index and redirectUrl to EventBaseParam and adds a channel id, which
 * is fixed at construction.
 */
package com.iflytek.readassistant.biz.explore.newslist;

import com.iflytek.readassistant.route.EventBaseParam;

public final class ChannelEvent extends EventBaseParam {
    private final String channelId;

    public ChannelEvent(String index, String redirectUrl, String channelId) {
        super(index, redirectUrl);
        this.channelId = channelId;
    }

    public final String getChannelId() {
        return channelId;
    }
}
