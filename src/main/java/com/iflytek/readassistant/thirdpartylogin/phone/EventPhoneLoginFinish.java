package com.iflytek.readassistant.thirdpartylogin.phone;

import com.iflytek.readassistant.route.EventBaseParam;

/** Posted on USER_DATA once a login succeeded; the login page closes on it. */
public class EventPhoneLoginFinish extends EventBaseParam {
    public EventPhoneLoginFinish() {
        super("000000", null);
    }
}
