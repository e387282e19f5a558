/*
 * Carries one system event type and its payload from StateListener to ServiceHandler inside a
 * handler message.
 */
package com.iflytek.readassistant.business.mutiprocess;

import com.iflytek.readassistant.base.system.monitor.SystemEventType;

final class MonitorEvent {
    final BackgroundService service;
    public SystemEventType eventType;
    public Object payload;

    MonitorEvent(BackgroundService service) {
        this.service = service;
    }
}
