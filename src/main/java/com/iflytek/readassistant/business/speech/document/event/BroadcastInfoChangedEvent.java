/*
 * Payload-free notice; receivers must re-read the current article and speaker themselves.
 */
package com.iflytek.readassistant.business.speech.document.event;

import com.iflytek.readassistant.route.EventBaseParam;

/** 播报信息（文章、发音人）变化 */
public class BroadcastInfoChangedEvent extends EventBaseParam {
    public BroadcastInfoChangedEvent() {
        super(null, null);
    }
}
