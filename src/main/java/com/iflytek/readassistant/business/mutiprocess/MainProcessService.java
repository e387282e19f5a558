/*
 * Receives monitor and protocol intents sent from the background process and from
 * MutiProcessActivity, and hands each one to MainHandler on the main thread as a single message.
 * Binding is not offered.
 */
package com.iflytek.readassistant.business.mutiprocess;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;

import com.iflytek.ys.core.util.log.Logger;

/**
 * 描述:运行在主进程的服务，处理其他进程发来的监控和协议消息
 */

public class MainProcessService extends Service {
    private MainHandler handler;

    public MainProcessService() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        handler = new MainHandler(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Intents without an action are dropped here, which lets MainHandler call action.equals
        // without a null check.
        if (intent == null || intent.getAction() == null) {
            Logger.debug("MainProcessService", "onStartCommand intent or action is null");
            return START_NOT_STICKY;
        }

        // 使用 handler 处理本地监控
        Message msg = handler.obtainMessage();
        msg.arg1 = startId;
        msg.obj = intent;
        handler.sendMessage(msg);

        // Not sticky, so a killed service is not recreated just to receive a null intent.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
