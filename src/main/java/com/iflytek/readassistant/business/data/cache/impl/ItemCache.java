/*
 * Caches NovelItem records keyed by novel id, backed by the helper from
 * DbHelperFactory.getChannelHelper. DataCache's queryById and deleteById resolve keys through
 * matches.
 */
package com.iflytek.readassistant.business.data.cache.impl;

import android.content.Context;

import com.iflytek.readassistant.business.data.cache.DataCache;
import com.iflytek.readassistant.business.data.db.NovelListDbInfo;
import com.iflytek.readassistant.business.data.dbhelper.DbHelperFactory;
import com.iflytek.readassistant.dependency.model.NovelItem;
import com.iflytek.ys.core.util.common.StringUtils;

public final class ItemCache extends DataCache<String, NovelItem, NovelListDbInfo> {
    /**
     * A novel matches when its novel id equals the key. A null novel never matches.
     */
    @Override
    protected final boolean matches(NovelItem novel, String novelId) {
        if (novel == null) {
            return false;
        } else {
            return StringUtils.isEqual(novel.getNovelId(), novelId);
        }
    }


    public ItemCache(Context context) {
        // Every load and write this cache forwards to its data manager goes through the helper
        // passed here.
        super(context, DbHelperFactory.getChannelHelper(context));
    }
}
