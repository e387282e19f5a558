/*
 * Payload-free event; both base-class arguments are null, so only its type matters.
 */
package com.iflytek.readassistant.business.speech.document.event;

import com.iflytek.readassistant.route.EventBaseParam;

/** 播报进度变化 */
public class ReadProgressEvent extends EventBaseParam {
    public ReadProgressEvent() {
        super(null, null);
    }
}
