/*
 * Payload-free event; both base-class arguments are null, so only its type matters.
 */
package com.iflytek.readassistant.business.speech.document.event;

import com.iflytek.readassistant.route.EventBaseParam;

/** 用户选择了发音人 */
public class SpeakerSelectedEvent extends EventBaseParam {
    public SpeakerSelectedEvent() {
        super(null, null);
    }
}
