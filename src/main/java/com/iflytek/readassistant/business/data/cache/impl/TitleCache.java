/*
 * Caches DocumentSet records keyed by their id, backed by the helper from
 * DbHelperFactory.getConfigHelper, so queryById and deleteById find sets by id.
 */
package com.iflytek.readassistant.business.data.cache.impl;

import android.content.Context;

import com.iflytek.readassistant.business.data.cache.DataCache;
import com.iflytek.readassistant.business.data.db.DocumentSetDbInfo;
import com.iflytek.readassistant.business.data.dbhelper.DbHelperFactory;
import com.iflytek.readassistant.business.data.model.DocumentSet;
import com.iflytek.ys.core.util.common.StringUtils;

public final class TitleCache extends DataCache<String, DocumentSet, DocumentSetDbInfo> {
    /**
     * @param documentSet DocumentSet
     */
    @Override
    protected final boolean matches(DocumentSet documentSet, String id) {

        // A null entry never matches. Otherwise the result comes from StringUtils.isEqual on the
        // key and the set's id.
        if (documentSet == null) {
            return false;
        } else {
            return StringUtils.isEqual(id, documentSet.getId());
        }
    }

    public TitleCache(Context context) {
        super(context, DbHelperFactory.getConfigHelper(context));
    }
}
