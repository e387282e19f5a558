package com.iflytek.readassistant.business.data;

import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.thread.TaskExecutor;

import java.util.List;

/**
 * Passes a cache's changes on to its table helper; the first load runs on the task executor and
 * hands the list of items to the callback.
 */
@SuppressWarnings("unchecked")
public abstract class BaseDataManager<PARAM, DATA, DBDATA> {

    public abstract BaseDbHelper<PARAM, DATA, DBDATA> getDbHelper();

    public void loadAll(final ResultCallback callback) {
        TaskExecutor.executor.execute(new Runnable() {
            @Override
            public void run() {
                List list = getDbHelper().query(0, null);
                callback.onResult(list, 0L);
            }
        });
    }

    public void add(DATA item) {
        ((BaseDbHelper) getDbHelper()).insert(item);
    }

    public void addAll(List<DATA> items) {
        ((BaseDbHelper) getDbHelper()).insertAll(items);
    }

    public void remove(DATA item) {
        ((BaseDbHelper) getDbHelper()).remove(item);
    }

    public void removeAll(List<DATA> items) {
        ((BaseDbHelper) getDbHelper()).removeAll(items);
    }

    public void removeMatching(PARAM key) {
        ((BaseDbHelper) getDbHelper()).delete(key);
    }

    public void clear() {
        getDbHelper().clear();
    }

    public void update(DATA item) {
        ((BaseDbHelper) getDbHelper()).update(item);
    }
}
