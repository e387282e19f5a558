package com.iflytek.readassistant.biz.listenfavorite.model.sync.task;

/** One sync step run by SyncService; it reports its outcome through getCallback(). */
public abstract class SyncTask {
    private static final SyncTaskCallback CALLBACK = new SyncTaskCallback();

    protected volatile boolean canceled;

    public abstract void sync();

    public void cancel() {
        canceled = true;
    }

    protected SyncTaskCallback getCallback() {
        return CALLBACK;
    }
}
