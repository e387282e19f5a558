/* Stand-in for the maker's core library thread types (com.iflytek.ys.core.thread), not available here. */
package com.iflytek.ys.core.thread;

import android.os.HandlerThread;
import android.os.Looper;

/** Named looper threads, each started on first use. */
public enum ThreadType {
    APP_LOAD_THREAD;

    private Looper looper;

    public synchronized Looper getLooper() {
        if (looper == null) {
            HandlerThread thread = new HandlerThread(name());
            thread.setDaemon(true);
            thread.start();
            looper = thread.getLooper();
        }
        return looper;
    }
}
