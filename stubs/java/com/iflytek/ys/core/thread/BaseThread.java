/* Stand-in for the maker's core library worker thread (com.iflytek.ys.core.thread), not available here. */
package com.iflytek.ys.core.thread;

/** A thread whose work loop, threadProc, runs while running is true, that is until stopWorker. */
public abstract class BaseThread extends Thread {
    protected volatile boolean running = true;

    @Override
    public final void run() {
        threadProc();
    }

    protected abstract void threadProc();

    public void stopWorker() {
        running = false;
        interrupt();
    }
}
