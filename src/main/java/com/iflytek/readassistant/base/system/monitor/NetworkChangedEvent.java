package com.iflytek.readassistant.base.system.monitor;

/** Posted on EventBusType.network when the network connection changed. */
public final class NetworkChangedEvent {
}
