package com.iflytek.readassistant.business.speaker;

import com.iflytek.readassistant.route.EventBaseParam;

/** An event of the speakers, posted on the SPEAKER bus. */
public class SpeakerEvent extends EventBaseParam {
    public SpeakerEvent() {
        super(null, null);
    }
}
