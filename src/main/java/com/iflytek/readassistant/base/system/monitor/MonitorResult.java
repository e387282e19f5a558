package com.iflytek.readassistant.base.system.monitor;

import java.io.Serializable;

/** One change seen by SystemMonitor: its type and the new state (e.g. a phone or screen state). */
public final class MonitorResult implements Serializable {
    private static final long serialVersionUID = 1L;
    private final SystemEventType eventType;
    private final String state;

    public MonitorResult(SystemEventType eventType, String state) {
        this.eventType = eventType;
        this.state = state;
    }

    public SystemEventType getEventType() {
        return eventType;
    }

    public String getState() {
        return state;
    }
}
