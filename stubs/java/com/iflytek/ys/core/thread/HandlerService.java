/* Stand-in for the maker's core library handler service (com.iflytek.ys.core.thread), not available here. */
package com.iflytek.ys.core.thread;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;

/** A started Service that handles its intents one by one on its own thread. */
public abstract class HandlerService extends Service {
    private HandlerThread thread;
    private Handler handler;

    protected abstract void doInit();

    protected abstract void handleIntent(Intent intent);

    protected abstract void doDestroy();

    @Override
    public void onCreate() {
        super.onCreate();
        thread = new HandlerThread(getClass().getSimpleName());
        thread.setDaemon(true);
        thread.start();
        handler = new Handler(thread.getLooper());
        handler.post(this::doInit);
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        if (intent != null) {
            handler.post(() -> handleIntent(intent));
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.post(this::doDestroy);
        thread.quitSafely();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
