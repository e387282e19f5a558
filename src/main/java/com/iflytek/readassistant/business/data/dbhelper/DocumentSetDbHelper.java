/*
 * Maps DocumentSet models to DocumentSetDbInfo rows keyed by their string id, for BaseDbHelper.
 * The two conversions copy the same six fields (id, serverId, name, imageUrl, updateTime, order)
 * in each direction, with no JSON packing and no linked tables, so a round trip keeps them
 * unchanged. Key-based deletes and matching use the Id column.
 */
package com.iflytek.readassistant.business.data.dbhelper;

import android.content.Context;

import com.iflytek.readassistant.business.data.BaseDbHelper;
import com.iflytek.readassistant.business.data.db.DocumentSetDbInfo;
import com.iflytek.readassistant.business.data.db.DocumentSetDbInfoDao;
import com.iflytek.readassistant.business.data.model.DocumentSet;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * 文档集
 */
public final class DocumentSetDbHelper extends BaseDbHelper<DocumentSet, DocumentSetDbInfo, String> {

    DocumentSetDbHelper(Context context) {
        super(context);
    }

    @Override
    protected AbstractDao<DocumentSetDbInfo, String> getDao() {
        // Resolves the DAO from the shared session created on first use.
        return DaoSessionHolder.getDaoSession(mContext).getDocumentSetDbInfoDao();
    }

    @Override
    protected void deleteByKey(
            QueryBuilder<DocumentSetDbInfo> builder, String key) {
        // Restricts the builder to rows whose Id equals key and builds a delete query from it.
        builder.where(
                DocumentSetDbInfoDao.Properties.Id.eq(key), new WhereCondition[0]).buildDelete();
    }

    @Override
    protected void deleteByKeys(QueryBuilder<DocumentSetDbInfo> builder,
            List<String> keys) {
        // Same as deleteByKey, but for any Id contained in keys.
        builder.where(
                DocumentSetDbInfoDao.Properties.Id.in(keys), new WhereCondition[0]).buildDelete();
    }

    @Override
    public DocumentSetDbInfo findDbItem(DocumentSet item) {
        // Returns null whatever the item, so this helper offers no row lookup from a model.
        return null;
    }

    @Override
    protected boolean isKeyMatch(DocumentSetDbInfo dbItem, String key) {
        // A null row or a null key never matches; otherwise the key must equal the row id exactly,
        // as String.equals is case-sensitive.
        return dbItem != null && key != null && key.equals(dbItem.getId());
    }

    @Override
    protected DocumentSet toDataItem(DocumentSetDbInfo dbItem) {
        DocumentSet set = null;
        // Null in gives null out; the same holds for toDbItem.
        if (dbItem != null) {
            set = new DocumentSet();

            set.setId(dbItem.getId());
            set.setServerId(dbItem.getServerId());
            set.setName(dbItem.getName());
            set.setImageUrl(dbItem.getImageUrl());
            set.setUpdateTime(dbItem.getUpdateTime());
            set.setOrder(dbItem.getOrder());
        }
        return set;
    }

    @Override
    protected DocumentSetDbInfo toDbItem(DocumentSet item) {
        DocumentSetDbInfo dbInfo = null;
        if (item != null) {
            dbInfo = new DocumentSetDbInfo();

            dbInfo.setId(item.getId());
            dbInfo.setServerId(item.getServerId());
            dbInfo.setName(item.getName());
            dbInfo.setImageUrl(item.getImageUrl());
            dbInfo.setUpdateTime(item.getUpdateTime());
            dbInfo.setOrder(item.getOrder());
        }
        return dbInfo;
    }
}
