package com.iflytek.readassistant.base.system.monitor;

/** Posted on EventBusType.NETWORK when the network connection changed. */
public final class NetworkChangedEvent {
}
