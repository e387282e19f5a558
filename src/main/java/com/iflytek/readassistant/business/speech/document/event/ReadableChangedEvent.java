/*
 * Payload-free event; both base-class arguments are null, so only its type matters.
 */
package com.iflytek.readassistant.business.speech.document.event;

import com.iflytek.readassistant.route.EventBaseParam;

/** 当前播报的文章切换 */
public class ReadableChangedEvent extends EventBaseParam {
    public ReadableChangedEvent() {
        super(null, null);
    }
}
