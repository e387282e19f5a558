/*
 * Stores MetaData in its own table keyed by originId, the table that the document and history
 * helpers fill and read through their metaDataHelper. The conversions are delegated to
 * MetaDataUtils. This class supplies only the DAO and the OriginId-based delete, find and match
 * rules that BaseDbHelper needs.
 */
package com.iflytek.readassistant.business.data.dbhelper;

import android.content.Context;

import com.iflytek.readassistant.business.data.BaseDbHelper;
import com.iflytek.readassistant.business.data.db.MetaDataDbInfo;
import com.iflytek.readassistant.business.data.db.MetaDataDbInfoDao;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.data.model.MetaData;
import com.iflytek.ys.core.util.common.StringUtils;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * 操作文档元数据
 */
public final class MetaDataDbHelper extends BaseDbHelper<MetaData, MetaDataDbInfo, String> {

    MetaDataDbHelper(Context context) {
        super(context);
    }

    @Override
    protected AbstractDao<MetaDataDbInfo, String> getDao() {
        // Resolves the DAO from the shared session created on first use.
        return DaoSessionHolder.getDaoSession(mContext).getMetaDataDbInfoDao();
    }

    @Override
    protected void deleteByKey(
            QueryBuilder<MetaDataDbInfo> queryBuilder, String key) {
        // Restricts the builder to rows whose OriginId equals key and builds a delete query from
        // it.
        queryBuilder.where(MetaDataDbInfoDao.Properties.OriginId.eq(key), new WhereCondition[0]).buildDelete();
    }

    @Override
    protected void deleteByKeys(
            QueryBuilder<MetaDataDbInfo> queryBuilder, List<String> keys) {
        // Same as deleteByKey, but for any OriginId contained in keys.
        queryBuilder.where(MetaDataDbInfoDao.Properties.OriginId.in(keys), new WhereCondition[0]).buildDelete();
    }

    @Override
    public MetaDataDbInfo findDbItem(MetaData item) {
        String originId = item.getOriginId();
        // unique() returns null when no row has this originId and throws if several do.
        return QueryBuilder.internalCreate(mDao)
                .where(MetaDataDbInfoDao.Properties.OriginId.eq(originId), new WhereCondition[0]).unique();
    }

    @Override
    protected boolean isKeyMatch(MetaDataDbInfo dbInfo, String key) {
        if (dbInfo == null) {
            return false;
        }

        // Matches on OriginId, the same column the queries use.
        return StringUtils.isEqual(dbInfo.getOriginId(), key);
    }

    @Override
    protected MetaData toDataItem(MetaDataDbInfo dbItem) {
        // Both conversion directions are delegated to MetaDataUtils, so the column mapping is kept
        // there.
        return MetaDataUtils.dbToMetaData(dbItem);
    }

    @Override
    protected MetaDataDbInfo toDbItem(MetaData item) {
        return MetaDataUtils.metaDataToDb(item);
    }
}
