/*
 * Package-private, payload-free event, so only classes in this package can create it.
 */
package com.iflytek.readassistant.business.speech.document.headset;

import com.iflytek.readassistant.route.EventBaseParam;

/** 耳机线控开关变化 */
final class HeadsetEnabledEvent extends EventBaseParam {
    HeadsetEnabledEvent() {
        super(null, null);
    }
}
