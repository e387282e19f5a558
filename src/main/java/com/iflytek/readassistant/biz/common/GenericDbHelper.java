package com.iflytek.readassistant.biz.common;

import android.content.Context;

import com.iflytek.readassistant.business.data.BaseDbHelper;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * The helper a data cache falls back to when it is given none (DbHelperFactory
 * .createGenericDbHelper): it has no table of its own, and items are stored as they are. Every
 * cache of the app passes its own helper.
 */
public class GenericDbHelper<DATA, DBDATA, KEY> extends BaseDbHelper<DATA, DBDATA, KEY> {

    public GenericDbHelper(Context context) {
        super(context);
    }

    @Override
    protected AbstractDao<DBDATA, KEY> getDao() {
        return null;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected DATA toDataItem(DBDATA dbItem) {
        return (DATA) dbItem;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected DBDATA toDbItem(DATA item) {
        return (DBDATA) item;
    }

    @Override
    protected void deleteByKey(QueryBuilder<DBDATA> queryBuilder, KEY key) {
    }

    @Override
    protected void deleteByKeys(QueryBuilder<DBDATA> queryBuilder, List<KEY> keys) {
    }

    @Override
    public DBDATA findDbItem(DATA item) {
        return toDbItem(item);
    }

    @Override
    protected boolean isKeyMatch(DBDATA dbItem, KEY key) {
        return false;
    }
}
