/*
 * Caches DocumentItem records and looks them up by a URL string, which is compared against each
 * item's origin id. The cache is backed by the helper from DbHelperFactory.getReadHistoryHelper.
 */
package com.iflytek.readassistant.business.data.cache.impl;

import android.content.Context;

import com.iflytek.readassistant.business.data.cache.DataCache;
import com.iflytek.readassistant.business.data.db.DocumentItemDbInfo;
import com.iflytek.readassistant.business.data.dbhelper.DbHelperFactory;
import com.iflytek.readassistant.business.data.model.DocumentItem;
import com.iflytek.ys.core.util.common.StringUtils;

public final class UrlCache extends DataCache<String, DocumentItem, DocumentItemDbInfo> {
    /**
     * An item matches when its origin id equals the given URL. A null item never matches.
     */
    @Override
    protected final boolean matches(DocumentItem docItem, String url) {
        
        if (docItem == null) {
            return false;
        } else {
            return StringUtils.isEqual(docItem.getOriginId(), url);
        }
    }
    
    public UrlCache(Context context) {
        // All writes and the first load go through the helper passed here.
        super(context, DbHelperFactory.getReadHistoryHelper(context));
    }
}
