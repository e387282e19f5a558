/*
 * Connects the database upgrade controller to a cache: when the upgrade completes, it starts the
 * cache's full load through initCacheList, which DataCache.load deferred.
 */
package com.iflytek.readassistant.business.data.cache;

import com.iflytek.readassistant.business.data.db.upgrade.UpgradeListener;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 数据库升级完成监听器
 */
final class UpgradeFinishListener implements UpgradeListener {
    UpgradeFinishListener(DataCache cache) {
        this.cache = cache;
    }

    final DataCache cache;

    @Override
    public final void onUpgradeDone() {
        Logger.d("CacheDbHelper", "onFinish()| upgrade finish, init cache");
        this.cache.initCacheList();
    }
}
