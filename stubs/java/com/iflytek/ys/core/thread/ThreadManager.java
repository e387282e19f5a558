/* Stand-in for the maker's core library thread helpers (com.iflytek.ys.core.thread), not available here. */
package com.iflytek.ys.core.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/** The main-thread Handler and one shared background worker Handler. */
public final class ThreadManager {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Handler sWork;

    private ThreadManager() {
    }

    public static Handler getMainHandler() {
        return MAIN;
    }

    public static synchronized Handler getWorkHandler() {
        if (sWork == null) {
            HandlerThread thread = new HandlerThread("ys-work");
            thread.setDaemon(true);
            thread.start();
            sWork = new Handler(thread.getLooper());
        }
        return sWork;
    }
}
