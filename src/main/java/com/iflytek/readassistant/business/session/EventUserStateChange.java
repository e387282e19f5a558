/*
 * Posted on the USER bus by UserSession at sign-in and sign-out. Its code is always "000000", and
 * its action is LOGIN or LOGOUT.
 */
package com.iflytek.readassistant.business.session;

import com.iflytek.readassistant.route.EventBaseParam;

/**
 * 用户登录状态变更 (USER bus): action LOGIN or LOGOUT.
 */
public class EventUserStateChange extends EventBaseParam {
    public static final int LOGIN = 0;
    public static final int LOGOUT = 1;

    private final int action;

    public EventUserStateChange(int action) {
        super("000000", null);
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
