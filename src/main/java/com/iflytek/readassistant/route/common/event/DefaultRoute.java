/*
 * EventBaseParam subclass built with empty strings for both constructor arguments and no state of
 * its own.
 */
package com.iflytek.readassistant.route.common.event;

import com.iflytek.readassistant.route.EventBaseParam;

/**
 * 默认路由。
 */
public final class DefaultRoute extends EventBaseParam {

    public DefaultRoute() {
        super("", "");
    }
}
