package com.iflytek.readassistant.base.system.monitor;

/** System changes SystemMonitor can watch. */
public enum SystemEventType {
    phone, screen, clipboard, network
}
