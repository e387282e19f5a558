/*
 * Payload-free event that NoisyBroadcastReceiver posts on the HEADSET bus.
 */
package com.iflytek.readassistant.business.speech.document.headset;

import com.iflytek.readassistant.route.EventBaseParam;

/** 耳机拔出 */
public final class HeadsetUnplugEvent extends EventBaseParam {
    public HeadsetUnplugEvent() {
        super(null, null);
    }
}
