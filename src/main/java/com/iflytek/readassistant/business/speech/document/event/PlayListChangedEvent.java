/*
 * Payload-free event; both base-class arguments are null, so only its type matters.
 */
package com.iflytek.readassistant.business.speech.document.event;

import com.iflytek.readassistant.route.EventBaseParam;

/** 播放列表变化 */
public class PlayListChangedEvent extends EventBaseParam {
    public PlayListChangedEvent() {
        super(null, null);
    }
}
