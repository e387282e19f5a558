/*
 * Event on the USER bus naming which profile field changed. Its code is always "000000", and its
 * type stays 0 unless setType is called.
 */
package com.iflytek.readassistant.business.session;

import com.iflytek.readassistant.route.EventBaseParam;

/**
 * 用户资料变更: type 0 phone bound, 1 nickname, 2 avatar.
 */
public class EventUserDataChange extends EventBaseParam {
    private int type;

    public EventUserDataChange() {
        super("000000", null);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
