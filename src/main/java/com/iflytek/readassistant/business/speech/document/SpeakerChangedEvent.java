/*
 * Main-bus event, carrying no data, that SpeakerManager.saveSpeaker posts after each call.
 */
package com.iflytek.readassistant.business.speech.document;

import com.iflytek.readassistant.route.EventBaseParam;

/**
 * 用户改变发音人的事件。
 */
public final class SpeakerChangedEvent extends EventBaseParam {

    public SpeakerChangedEvent() {
        super(null, null);
    }
}
