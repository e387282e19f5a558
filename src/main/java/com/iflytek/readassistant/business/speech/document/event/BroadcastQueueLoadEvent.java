/*
 * Payload-free event; both base-class arguments are null, so only its type matters.
 */
package com.iflytek.readassistant.business.speech.document.event;

import com.iflytek.readassistant.route.EventBaseParam;

/** 播报队列已加载 */
public class BroadcastQueueLoadEvent extends EventBaseParam {
    public BroadcastQueueLoadEvent() {
        super(null, null);
    }
}
