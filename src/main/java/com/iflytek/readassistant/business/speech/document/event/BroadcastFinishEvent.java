/*
 * Payload-free event; BroadcastStopEvent extends it, so handlers of this type also receive stops.
 */
package com.iflytek.readassistant.business.speech.document.event;

import com.iflytek.readassistant.route.EventBaseParam;

/** 一篇文章播报完毕 */
public class BroadcastFinishEvent extends EventBaseParam {
    public BroadcastFinishEvent() {
        super(null, null);
    }
}
