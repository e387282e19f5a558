/*
 * Caches DocumentSetItemRelation records keyed by their string id, backed by the helper from
 * DbHelperFactory.getPageHelper.
 */
package com.iflytek.readassistant.business.data.cache.impl;

import android.content.Context;

import com.iflytek.readassistant.business.data.cache.DataCache;
import com.iflytek.readassistant.business.data.db.DocumentSetItemRelationDbInfo;
import com.iflytek.readassistant.business.data.dbhelper.DbHelperFactory;
import com.iflytek.readassistant.business.data.model.DocumentSetItemRelation;

public final class IdCache extends DataCache<String, DocumentSetItemRelation, DocumentSetItemRelationDbInfo> {
    /**
     * @param relation DocumentSetItemRelation
     */
    @Override
    protected final boolean matches(DocumentSetItemRelation relation, String id) {
        
        // A null on either side counts as no match, so deleteById and queryById pass over such
        // entries. Otherwise the comparison is exact and case-sensitive through String.equals.
        if (relation == null || id == null) {
            return false;
        } else
        return id.equals(relation.getId());
    }
    public IdCache(Context context) {
        super(context, DbHelperFactory.getPageHelper(context));
    }
}
