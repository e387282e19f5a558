package com.iflytek.readassistant.base.system.monitor;

/** Gets each change SystemMonitor sees; the payload is a MonitorResult. */
public interface SystemStateListener {
    void onStateChanged(SystemEventType eventType, Object payload);
}
