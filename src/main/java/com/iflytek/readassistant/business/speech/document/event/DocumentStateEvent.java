/*
 * Payload-free event that ReadStatRecorder posts on the DOCUMENT bus when an item is selected.
 */
package com.iflytek.readassistant.business.speech.document.event;

import com.iflytek.readassistant.route.EventBaseParam;

/** 最近播报记录变化 */
public class DocumentStateEvent extends EventBaseParam {
    public DocumentStateEvent() {
        super(null, null);
    }
}
