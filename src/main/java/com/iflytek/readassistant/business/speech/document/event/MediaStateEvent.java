/*
 * Payload-free event; both base-class arguments are null, so only its type matters.
 */
package com.iflytek.readassistant.business.speech.document.event;

import com.iflytek.readassistant.route.EventBaseParam;

/** 媒体文件的缓冲状态变化 */
public class MediaStateEvent extends EventBaseParam {
    public MediaStateEvent() {
        super(null, null);
    }
}
