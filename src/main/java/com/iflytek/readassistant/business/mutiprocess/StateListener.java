/*
 * Receives SystemMonitor callbacks for BackgroundService and moves each onto the service's handler
 * as a what-1 message wrapping a MonitorEvent. This way the forwarding in ServiceHandler runs on
 * that handler's thread.
 */
package com.iflytek.readassistant.business.mutiprocess;

import android.os.Message;

import com.iflytek.readassistant.base.system.monitor.SystemEventType;
import com.iflytek.readassistant.base.system.monitor.SystemStateListener;
import com.iflytek.ys.core.util.log.Logger;

final class StateListener implements SystemStateListener {
    final BackgroundService service;

    StateListener(BackgroundService service) {
        this.service = service;
    }

    @Override
    public void onStateChanged(SystemEventType eventType, Object payload) {
        Logger.debug("BackgroundService", "onStateChanged eventType = " + eventType);

        // Callbacks that arrive while the handler is still null are dropped.
        if (service.handler != null) {
            Message msg = service.handler.obtainMessage();
            msg.what = 1;
            MonitorEvent event = new MonitorEvent(service);
            event.eventType = eventType;
            event.payload = payload;
            msg.obj = event;
            service.handler.sendMessage(msg);
        }
    }
}
