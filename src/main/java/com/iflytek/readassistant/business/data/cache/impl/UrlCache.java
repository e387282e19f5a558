package com.iflytek.readassistant.business.data.cache.impl;

import android.content.Context;

import com.iflytek.readassistant.business.data.cache.DataCache;
import com.iflytek.readassistant.business.data.db.DocumentItemDbInfo;
import com.iflytek.readassistant.business.data.dbhelper.DbHelperFactory;
import com.iflytek.readassistant.business.data.model.DocumentItem;
import com.iflytek.ys.core.util.common.StringUtils;

public final class UrlCache extends DataCache<String, DocumentItem, DocumentItemDbInfo> {
    /**
     * Elements must be DocumentItem and keys String, or the casts throw. An item matches when its
     * origin id equals the given URL. A null item never matches.
     */
    @Override
    protected final boolean matches(DocumentItem istream, String ostream) {
        DocumentItem docItem2 = (DocumentItem) istream;
        String url = (String) ostream;
        
        if (docItem2 == null) {
            return false;
        } else {
            return StringUtils.isEqual(docItem2.getOriginId(), url);
        }
    }
    
    public UrlCache(Context context) {
        super(context, DbHelperFactory.getReadHistoryHelper(context));
    }
}
