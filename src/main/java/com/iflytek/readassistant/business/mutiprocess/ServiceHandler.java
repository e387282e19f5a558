/*
 * Runs on the background service's main thread and turns queued monitor events into start commands
 * for MainProcessService. Only messages with what 1, which StateListener builds, are acted on.
 */
package com.iflytek.readassistant.business.mutiprocess;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.iflytek.readassistant.base.system.monitor.MonitorResult;
import com.iflytek.ys.core.util.log.Logger;

import java.lang.ref.WeakReference;

final class ServiceHandler extends Handler {
    private WeakReference<BackgroundService> serviceRef;

    ServiceHandler(BackgroundService service) {
        serviceRef = new WeakReference<BackgroundService>(service);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        BackgroundService service = serviceRef.get();
        // The service is held weakly; if it has been collected, the message is dropped.
        if (service == null) return;

        switch (msg.what) {
            case 1:
                Logger.debug("BackgroundService", "handleMessage");
                if (msg.obj != null && msg.obj instanceof MonitorEvent) {
                    MonitorEvent event = (MonitorEvent) msg.obj;
                    // An event missing its payload or type is logged and skipped.
                    if (event == null || event.payload == null || event.eventType == null) {
                        Logger.warn("BackgroundService", "handleMonitor but monitor info is empty");
                        return;
                    }

                    Intent intent = new Intent(service, MainProcessService.class);
                    intent.setAction("com.iflytek.readassistant.bookreader.process_monitor_action");
                    // A payload that is not a MonitorResult leaves the extra unset; the intent is
                    // still sent, and MainHandler then returns early because it finds no result.
                    if (event.payload instanceof MonitorResult) {
                        intent.putExtra("com.iflytek.readassistant.bookreader.process_monitor_extra",
                                (MonitorResult) event.payload);
                    }
                    service.startService(intent);
                }
                break;
        }
    }
}
