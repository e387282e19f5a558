/*
 * Payload-free event; both base-class arguments are null, so only its type is meaningful.
 */
package com.iflytek.readassistant.business.speech.document.event;

import com.iflytek.readassistant.route.EventBaseParam;

/** 合成队列中加入了文章 */
public class SynthesizeQueueAddEvent extends EventBaseParam {
    public SynthesizeQueueAddEvent() {
        super(null, null);
    }
}
