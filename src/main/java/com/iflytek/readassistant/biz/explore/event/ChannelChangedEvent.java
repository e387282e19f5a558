/*
 * Data-less explore event posted after the channel list changes; both base parameters are null.
 */
package com.iflytek.readassistant.biz.explore.event;

import com.iflytek.readassistant.route.EventBaseParam;

/**
 * 频道列表变更事件
 */
public final class ChannelChangedEvent extends EventBaseParam {
    public ChannelChangedEvent() {
        super(null, null);
    }
}
