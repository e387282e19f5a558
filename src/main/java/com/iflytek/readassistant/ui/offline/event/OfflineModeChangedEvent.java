package com.iflytek.readassistant.ui.offline.event;

import com.iflytek.readassistant.route.EventBaseParam;

/** Posted on the OFFLINE bus when another offline voice was chosen or became available. */
public final class OfflineModeChangedEvent extends EventBaseParam {
    public OfflineModeChangedEvent() {
        super(null, null);
    }
}
