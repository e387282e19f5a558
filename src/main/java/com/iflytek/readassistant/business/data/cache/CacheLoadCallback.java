/*
 * Receives the result of a cache's full database load, merges the rows into that cache's in-memory
 * list under the cache's lock, marks it loaded, then tells the cache's callback that setup
 * finished.
 */
package com.iflytek.readassistant.business.data.cache;

import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.common.CollectionUtils;

import java.util.List;

/**
 * 缓存数据加载完成后的回调
 */
final class CacheLoadCallback implements ResultCallback {
    final DataCache cache;

    CacheLoadCallback(DataCache cache) {
        this.cache = cache;
    }

    @Override
    public final void onResult(Object o, long id) {
        List list = CollectionUtils.normalizeList((List) o);
        // This locks the same monitor as DataCache's synchronized methods, so no add or delete can
        // interleave with this append.
        synchronized (cache) {
            if (list != null) {
                cache.items.addAll(list);
            }
            cache.loaded = true;
        }

        if (this.cache.callback != null) {
            this.cache.callback.onInitFinish();
        }
    }
}
