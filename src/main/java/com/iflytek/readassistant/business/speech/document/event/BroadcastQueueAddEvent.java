/*
 * Payload-free event; both base-class arguments are null, so only its type matters.
 */
package com.iflytek.readassistant.business.speech.document.event;

import com.iflytek.readassistant.route.EventBaseParam;

/** 播报队列中加入了文章 */
public class BroadcastQueueAddEvent extends EventBaseParam {
    public BroadcastQueueAddEvent() {
        super(null, null);
    }
}
