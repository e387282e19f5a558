/*
 * Payload-free event; both base-class arguments are null, so only its type matters.
 */
package com.iflytek.readassistant.business.speech.document.event;

import com.iflytek.readassistant.route.EventBaseParam;

/** 当前文章的内容加载中 */
public class ContentPreparingEvent extends EventBaseParam {
    public ContentPreparingEvent() {
        super(null, null);
    }
}
