package com.iflytek.readassistant.business.data;

import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.thread.TaskExecutor;

import java.util.List;

/**
 * Passes a cache's changes on to its table helper; the first load runs on the task executor and
 * hands the list of items to the callback.
 */
public abstract class BaseDataManager<PARAM, DATA, DBDATA> {

    public abstract BaseDbHelper<DATA, DBDATA, PARAM> getDbHelper();

    public void loadAll(final ResultCallback<List<DATA>> callback) {
        TaskExecutor.executor.execute(new Runnable() {
            @Override
            public void run() {
                List<DATA> list = getDbHelper().query(0, null);
                callback.onResult(list, 0L);
            }
        });
    }

    public void add(DATA item) {
        getDbHelper().insert(item);
    }

    public void addAll(List<DATA> items) {
        getDbHelper().insertAll(items);
    }

    public void remove(DATA item) {
        getDbHelper().remove(item);
    }

    public void removeAll(List<DATA> items) {
        getDbHelper().removeAll(items);
    }

    public void removeMatching(PARAM key) {
        getDbHelper().delete(key);
    }

    public void clear() {
        getDbHelper().clear();
    }

    public void update(DATA item) {
        getDbHelper().update(item);
    }
}
