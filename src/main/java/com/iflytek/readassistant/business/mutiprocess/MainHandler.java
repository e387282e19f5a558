/*
 * Handles, on the main process's main thread, the intents that MainProcessService receives from
 * other processes. A monitor action carries a MonitorResult. Its event type decides the outcome: a
 * clipboard protocol action, a network event on the event bus, or only a log line. A protocol
 * action carries a request path, which is rebuilt into an app-scheme URI and passed to
 * ProtocolHandler.
 */
package com.iflytek.readassistant.business.mutiprocess;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.base.system.monitor.MonitorResult;
import com.iflytek.readassistant.base.system.monitor.NetworkChangedEvent;
import com.iflytek.readassistant.base.system.monitor.SystemEventType;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.business.protocol.ProtocolHandler;
import com.iflytek.ys.core.util.log.Logger;

import java.io.Serializable;
import java.lang.ref.WeakReference;

final class MainHandler extends Handler {
    /**
     * Weak so that a queued message does not keep the service alive; once the service is
     * collected, messages are dropped.
     */
    private WeakReference<MainProcessService> serviceRef;

    MainHandler(MainProcessService service) {
        serviceRef = new WeakReference<MainProcessService>(service);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        MainProcessService service = serviceRef.get();

        // Only Intent payloads are handled; MainProcessService already drops intents with no
        // action, so action below is non-null.
        if (service == null || !(msg.obj instanceof Intent)) {
            return;
        }

        Intent intent = (Intent) msg.obj;
        String action = intent.getAction();
        Logger.debug("MainProcessService", "system event action = " + action);

        // 处理进程监控消息
        if (action.equals("com.iflytek.readassistant.bookreader.process_monitor_action")) {
            Serializable payload = intent.getSerializableExtra("com.iflytek.readassistant.bookreader.process_monitor_extra");
            if (payload == null || !(payload instanceof MonitorResult)) {
                return;
            }

            MonitorResult result = (MonitorResult) payload;
            // A null event type is only logged; screen events and any other type fall through with
            // no action.
            SystemEventType systemEvent = result.getEventType();
            if (systemEvent == null) {
                Logger.debug("MainProcessService", "handleProtocol but system event is empty");
            } else if (systemEvent == SystemEventType.clipboard) {
                ProtocolHandler.handleAction("clipboard", null);
            } else if (systemEvent == SystemEventType.phone) {
                // Phone state is logged and nothing more is done with it.
                String state = result.getState();
                Logger.debug("MainProcessService", "handleProtocol phone state action = " + state);
            } else if (systemEvent == SystemEventType.network) {
                //网络变化

                //发送网络变化事件
                EventBusManager.getBus(EventBusType.NETWORK).post(new NetworkChangedEvent());
            }
        }
        // 映射协议处理
        else if (action.equals("com.iflytek.readassistant.bookreader.process_protocol_action")) {
            String protocol = intent.getStringExtra("com.iflytek.readassistant.bookreader.process_protocol_extra");
            String finalProtocol = "";

            // Strips one leading slash so the path joins the scheme cleanly: "/article?id=1"
            // becomes "<scheme>://article?id=1", where <scheme> is the ra_uri_scheme string. Text
            // without a leading slash, or empty or null text, goes through unchanged.
            if (!TextUtils.isEmpty(protocol) && protocol.startsWith("/")) {
                String path = protocol.substring(1);
                finalProtocol = path;
            } else {
                finalProtocol = protocol;
            }
            // The built string goes through Uri.parse and back to text before dispatch.
            ProtocolHandler.handleUri(Uri.parse(ReadAssistantApp.getAppContext().getString(R.string.ra_uri_scheme) +
                    "://" + finalProtocol).toString());
        }
    }
}
