/*
 * Payload-free event; both base-class arguments are null, so only its type matters.
 */
package com.iflytek.readassistant.business.speech.document.event;

import com.iflytek.readassistant.route.EventBaseParam;

/** 添加了音频或文章 */
public class DocumentAddEvent extends EventBaseParam {
    public DocumentAddEvent() {
        super(null, null);
    }
}
