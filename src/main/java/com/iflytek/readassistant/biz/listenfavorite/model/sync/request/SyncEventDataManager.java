/*
 * Adapts SyncEventItem objects to the greenDAO table behind SyncEventDbInfoDao for the shared
 * BaseDbHelper logic. getDao supplies the DAO from the session for the stored context. The
 * overrides tell the base class how to find, delete and match rows by id and how to convert
 * between the two types. The conversions mirror each other, so an item written with toDbItem and
 * read back with toDataItem keeps its id, content, type, invalid count and event time.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.request;

import android.content.Context;

import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEventItem;
import com.iflytek.readassistant.business.data.BaseDbHelper;
import com.iflytek.readassistant.business.data.db.SyncEventDbInfo;
import com.iflytek.readassistant.business.data.db.SyncEventDbInfoDao;
import com.iflytek.readassistant.business.data.dbhelper.DaoSessionHolder;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.List;
import java.util.Objects;

/**
 * 同步事件数据库辅助类
 *
 */
public final class SyncEventDataManager extends BaseDbHelper {

    /**
     * 构造函数
     */
    public SyncEventDataManager(Context context) {
        super(context);
    }

    // ------------------------------- db相关 --------------------------------

    @Override
    protected final AbstractDao<SyncEventDbInfo, Long> getDao() {
        return DaoSessionHolder.getDaoSession(mContext).getSyncEventDbInfoDao();
    }

    @Override
    public final Object findDbItem(Object key) {
        // Here the key is a SyncEventItem whose id is looked up, whereas deleteByKey and
        // isKeyMatch expect a Long; a null key returns null without querying.
        SyncEventItem syncEventItem = (SyncEventItem) key;
        if (syncEventItem == null) {
            return null;
        }
        long keyLong = syncEventItem.getId();

        // unique() yields the single matching row, or null when none matches.
        return QueryBuilder.internalCreate(mDao)
                .where(SyncEventDbInfoDao.Properties.Id.eq(keyLong), new WhereCondition[0])
                .unique();
    }

    @Override
    protected final void deleteByKey(QueryBuilder qb, Object key) {
        Long keyLong = (Long) key;

        qb.where(SyncEventDbInfoDao.Properties.Id.eq(keyLong), new WhereCondition[0])
                .buildDelete();
    }

    @Override
    protected final void deleteByKeys(QueryBuilder qb, List keys) {
        qb.where(SyncEventDbInfoDao.Properties.Id.in(keys), new WhereCondition[0])
                .buildDelete();
    }

    @Override
    protected final boolean isKeyMatch(Object model, Object key) {
        SyncEventDbInfo modelTyped = (SyncEventDbInfo) model;
        Long keyLong = (Long) key;

        // Objects.equals keeps a null id or a null key from throwing, and counts both null as a
        // match.
        return Objects.equals(modelTyped.getId(), keyLong);
    }

    @Override
    protected final Object toDbItem(Object object) {
        SyncEventItem syncEventItem = (SyncEventItem) object;
        if (syncEventItem == null) {
            return null;
        }
        SyncEventDbInfo syncEventDbInfo = new SyncEventDbInfo();
        syncEventDbInfo.setId(syncEventItem.getId());
        syncEventDbInfo.setContent(syncEventItem.getContent());
        // Field names differ between the two types: type is stored in extra, invalid count in
        // status and event time in timestamp, and toDataItem reads them back from the same
        // columns.
        syncEventDbInfo.setExtra(syncEventItem.getType());
        syncEventDbInfo.setStatus(syncEventItem.getInvalidCount());
        syncEventDbInfo.setTimestamp(syncEventItem.getEventTime());

        return syncEventDbInfo;
    }

    @Override
    protected final Object toDataItem(Object dbInfo) {
        SyncEventDbInfo syncEventDbInfo = (SyncEventDbInfo) dbInfo;
        if (syncEventDbInfo == null) {
            return null;
        }
        SyncEventItem syncEventItem = new SyncEventItem();
        syncEventItem.setId(syncEventDbInfo.getId());
        syncEventItem.setContent(syncEventDbInfo.getContent());
        syncEventItem.setInvalidCount(syncEventDbInfo.getStatus());
        syncEventItem.setType(syncEventDbInfo.getExtra());
        syncEventItem.setEventTime(syncEventDbInfo.getTimestamp());

        return syncEventItem;
    }
}
