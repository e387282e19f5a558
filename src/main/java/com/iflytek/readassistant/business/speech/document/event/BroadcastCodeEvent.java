/*
 * Passes the code as the base class's first argument; the second argument stays null.
 */
package com.iflytek.readassistant.business.speech.document.event;

import com.iflytek.readassistant.route.EventBaseParam;

/** 合成或播放返回的错误码，码值见 getCode() */
public class BroadcastCodeEvent extends EventBaseParam {
    public BroadcastCodeEvent(String code) {
        super(code, null);
    }
}
