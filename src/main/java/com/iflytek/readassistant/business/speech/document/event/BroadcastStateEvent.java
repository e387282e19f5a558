/*
 * Base of the begin, pause, resume and notification-refresh events, so handling this type covers
 * each of them.
 */
package com.iflytek.readassistant.business.speech.document.event;

import com.iflytek.readassistant.route.EventBaseParam;

/** 播报状态（开始、暂停、继续）变化，通知栏据此刷新 */
public class BroadcastStateEvent extends EventBaseParam {
    public BroadcastStateEvent() {
        super(null, null);
    }
}
