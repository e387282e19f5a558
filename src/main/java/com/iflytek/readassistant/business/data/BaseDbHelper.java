package com.iflytek.readassistant.business.data;

import android.content.Context;

import com.iflytek.readassistant.business.data.query.QueryModifier;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Access to one greenDAO table: DATA is the app's model, DBDATA the entity, KEY its key.
 * deleteByKey/deleteByKeys add the key condition to a builder; the caller runs it as a query or a
 * delete.
 */
public abstract class BaseDbHelper<DATA, DBDATA, KEY> {

    protected Context mContext;
    protected AbstractDao<DBDATA, KEY> mDao;

    public BaseDbHelper(Context context) {
        mContext = context;
        // Opens the database (and starts a pending upgrade) as soon as a helper exists.
        mDao = getDao();
    }

    protected abstract AbstractDao<DBDATA, KEY> getDao();

    protected abstract DATA toDataItem(DBDATA dbItem);

    protected abstract DBDATA toDbItem(DATA item);

    protected abstract void deleteByKey(QueryBuilder<DBDATA> queryBuilder, KEY key);

    protected abstract void deleteByKeys(QueryBuilder<DBDATA> queryBuilder, List<KEY> keys);

    public abstract DBDATA findDbItem(DATA item);

    protected abstract boolean isKeyMatch(DBDATA dbItem, KEY key);

    public synchronized DATA query(KEY key) {
        QueryBuilder<DBDATA> builder = mDao.queryBuilder();
        deleteByKey(builder, key);
        List<DBDATA> list = builder.limit(1).list();
        return list.isEmpty() ? null : toDataItem(list.get(0));
    }

    /** Items of the given keys, in the order of the keys; keys without a row are left out. */
    public synchronized List<DATA> query(List<KEY> keys) {
        List<DATA> result = new ArrayList<>();
        if (keys == null || keys.isEmpty()) {
            return result;
        }
        QueryBuilder<DBDATA> builder = mDao.queryBuilder();
        deleteByKeys(builder, keys);
        List<DBDATA> rows = builder.list();
        for (KEY key : keys) {
            for (DBDATA row : rows) {
                if (isKeyMatch(row, key)) {
                    result.add(toDataItem(row));
                    break;
                }
            }
        }
        return result;
    }

    /** All items (limit 0 means no limit), narrowed by the modifier if given. */
    public synchronized List<DATA> query(int limit, QueryModifier modifier) {
        QueryBuilder<DBDATA> builder = mDao.queryBuilder();
        if (limit > 0) {
            builder.limit(limit);
        }
        if (modifier != null) {
            builder = modifier.modify(builder);
        }
        List<DATA> result = new ArrayList<>();
        for (DBDATA row : builder.list()) {
            result.add(toDataItem(row));
        }
        return result;
    }

    /** The first item of the modified query, null if there is none. */
    public synchronized DATA queryOne(QueryModifier modifier) {
        List<DATA> list = query(1, modifier);
        return list.isEmpty() ? null : list.get(0);
    }

    public synchronized boolean isExist(KEY key) {
        QueryBuilder<DBDATA> builder = mDao.queryBuilder();
        deleteByKey(builder, key);
        return builder.count() > 0;
    }

    /** Inserts the item, replacing a row with the same key. */
    public synchronized void insert(DATA item) {
        DBDATA dbItem = toDbItem(item);
        if (dbItem != null) {
            mDao.insertOrReplace(dbItem);
        }
    }

    public synchronized void insertAll(List<DATA> items) {
        if (items == null) {
            return;
        }
        List<DBDATA> dbItems = new ArrayList<>();
        for (DATA item : items) {
            DBDATA dbItem = toDbItem(item);
            if (dbItem != null) {
                dbItems.add(dbItem);
            }
        }
        mDao.insertOrReplaceInTx(dbItems);
    }

    public synchronized void update(DATA item) {
        DBDATA dbItem = toDbItem(item);
        if (dbItem != null) {
            mDao.update(dbItem);
        }
    }

    public synchronized void delete(KEY key) {
        QueryBuilder<DBDATA> builder = mDao.queryBuilder();
        deleteByKey(builder, key);
        builder.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public synchronized void deleteAll(List<KEY> keys) {
        if (keys == null || keys.isEmpty()) {
            return;
        }
        QueryBuilder<DBDATA> builder = mDao.queryBuilder();
        deleteByKeys(builder, keys);
        builder.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public synchronized void remove(DATA item) {
        DBDATA dbItem = toDbItem(item);
        if (dbItem != null) {
            mDao.delete(dbItem);
        }
    }

    public synchronized void removeAll(List<DATA> items) {
        if (items == null) {
            return;
        }
        for (DATA item : items) {
            remove(item);
        }
    }

    public synchronized void clear() {
        mDao.deleteAll();
    }
}
