/* Stand-in for the maker's core library thread handler (com.iflytek.ys.core.thread), not available here. */
package com.iflytek.ys.core.thread;

import android.os.Handler;
import android.os.Message;

/** A Handler that runs its messages on the looper thread of a ThreadType. */
public abstract class ThreadHandler extends Handler {
    protected ThreadHandler(ThreadType type) {
        super(type.getLooper());
    }

    @Override
    public final void handleMessage(Message msg) {
        onHandleMessage(msg);
    }

    protected abstract void onHandleMessage(Message msg);
}
