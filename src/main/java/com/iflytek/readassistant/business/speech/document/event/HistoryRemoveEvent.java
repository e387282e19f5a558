/*
 * Payload-free event that DocumentManager.clearHistory posts on the DOCUMENT bus after clearing.
 */
package com.iflytek.readassistant.business.speech.document.event;

import com.iflytek.readassistant.route.EventBaseParam;

/** 最近播报记录被删除或清空 */
public class HistoryRemoveEvent extends EventBaseParam {
    public HistoryRemoveEvent() {
        super(null, null);
    }
}
