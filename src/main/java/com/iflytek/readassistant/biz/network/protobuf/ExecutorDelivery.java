/*
 * Process-wide singleton that moves responses onto the Android main thread by posting one
 * ResponseDeliveryRunnable per response, so listener callbacks run on the UI thread.
 */
package com.iflytek.readassistant.biz.network.protobuf;

import android.os.Handler;
import android.os.Looper;

/**
 * 请求分发
 */
public class ExecutorDelivery {

    private final String logTag = "ExecutorDelivery";

    private static volatile ExecutorDelivery instance;

    private Handler handler;

    private ExecutorDelivery() {
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Double-checked locking; the volatile field makes the fully built instance visible to other
     * threads.
     */
    public static ExecutorDelivery getInstance() {
        if (instance == null) {
            synchronized (ExecutorDelivery.class) {
                if (instance == null) {
                    instance = new ExecutorDelivery();
                }
            }
        }
        return instance;
    }

    public final void deliver(ProtobufRequest<?> request, Response<?> response) {
        handler.post(new ResponseDeliveryRunnable(this, request, response));
    }
}
