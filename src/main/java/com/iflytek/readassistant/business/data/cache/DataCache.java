/*
 * Keeps an in-memory list of items that mirrors a database through a data manager. load() either
 * starts a full load at once or defers it until the upgrade controller reports the upgrade done.
 * The result arrives in CacheLoadCallback, which fills items and sets loaded. Each mutator changes
 * the list and then forwards the same change to the data manager, all under the instance lock.
 * Subclasses supply only matches(), which drives deleteById and queryById.
 */
package com.iflytek.readassistant.business.data.cache;

import android.content.Context;

import com.iflytek.readassistant.business.data.BaseDataManager;
import com.iflytek.readassistant.business.data.BaseDbHelper;
import com.iflytek.readassistant.business.data.callback.DataCallback;
import com.iflytek.readassistant.business.data.db.upgrade.DatabaseUpgradeController;
import com.iflytek.readassistant.business.data.db.upgrade.UpgradeListener;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

/**
 * 可以变更内容（添加和删除）的数据的内存缓存。
 */
public abstract class DataCache<PARAM, DATA, DBDATA> {
    
    protected BaseDataManager<PARAM, DATA, DBDATA> dataManager;
    
    /**
     * Shared with CacheLoadCallback, which appends the loaded rows under this object's monitor.
     * contains, remove and indexOf decide equality with DATA's equals.
     */
    LinkedList<DATA> items = new LinkedList<>();
    
    volatile boolean loaded = false;

    DataCallback<DATA> callback;
    
    public DataCache(Context context, BaseDbHelper<DATA, DBDATA, PARAM> dbHelper) {
        dataManager = new DefaultDataManager<>(context.getApplicationContext(), dbHelper);
    }
    
    /**
     * One listener per cache, so the object registered with the upgrade controller calls back into
     * this cache's own initCacheList.
     */
    private UpgradeListener upgradeListener = new UpgradeFinishListener(this);
    
    public final void load(DataCallback<DATA> callback) {
        Logger.d("CacheDbHelper", "init()");
        this.callback = callback;
        if (DatabaseUpgradeController.getInstance().isReady()) {
            // 数据库升级中，等升级完成后再加载缓存
            DatabaseUpgradeController.getInstance().addListener(upgradeListener);
        } else {
            initCacheList();
        }
    }
    
    final void initCacheList() {
        Logger.d("CacheDbHelper", "initCacheList()");
        dataManager.loadAll(new CacheLoadCallback(this));
    }

    
    public final synchronized boolean isLoaded() {
        return loaded;
    }
    
    protected abstract boolean matches(DATA item, PARAM key);
    
    public final synchronized void add(DATA t) {
        if (t != null)
         {
            // Items that are equal by equals are kept out of memory, but the database add still
            // runs either way.
            if (!items.contains(t))
                items.add(t);
            dataManager.add(t);
        }
    }
    
    public final synchronized void addAll(List<DATA> tList) {
        if (!CollectionUtils.isEmpty(tList)) {
            // All-or-nothing for memory: a single non-null element already cached keeps the whole
            // list out. For example, cached [A] with input [B, A] adds neither B nor A to items,
            // while dataManager.addAll still receives both.
            boolean canInsert = true;
            for (DATA it : tList) {
                if (it != null && items.contains(it)) {
                    canInsert = false;
                    break;
                }
            }
            if (canInsert)
                items.addAll(tList);
            else                
                Logger.d("CacheDbHelper", "insertList()| can not insert");
            dataManager.addAll(tList);
        }
    }

    
    public final synchronized void delete(DATA t) {
        if (t != null) {
            items.remove(t);            
            dataManager.remove(t);
        }
    }
    
    public final synchronized void deleteAll(List<DATA> tList) {
        if (!CollectionUtils.isEmpty(tList)) {
            items.removeAll(tList);
            dataManager.removeAll(tList);
        }
    }
    
    public final synchronized void deleteById(PARAM exampleDbData) {
        if (exampleDbData != null) {
            // Iterates a copy because removing from items while iterating it would throw
            // ConcurrentModificationException. Every matching item is removed, not just the first.
            Collection<DATA> toRemove = new ArrayList<>(items);
            for (DATA it : toRemove) {
                boolean matches = matches(it, exampleDbData);
                if (matches) { 
                    items.remove(it);
                }
            }
            dataManager.removeMatching(exampleDbData);
        }
    }
    
    public final synchronized void clear() {
        items.clear();
        dataManager.clear();
    }

    public final synchronized void update(DATA t) {
        if (t != null) {
            // Replaces the first element equal to t so memory holds the new instance. If none is
            // equal, memory is untouched but the database update still runs.
            int index = items.indexOf(t);
            if (index >= 0) items.set(index, t);
            dataManager.update(t);
        }   
    }
    
    
    
    public final synchronized DATA queryById(PARAM exampleDbData) {
        if (exampleDbData != null) {
            // Returns the first match in list order, or null when the key is null or nothing
            // matches.
            Collection<DATA> coll = new ArrayList<>(items);
            for (DATA it : coll) {
                boolean matches = matches(it, exampleDbData);
                if (matches)
                    return it;
            }            
        }
        return null;
    }
    
    public final synchronized List<DATA> queryAll()
    {
        // Returns a copy, so callers can iterate or change the result without touching items or
        // holding the lock.
        return CollectionUtils.normalizeList(new ArrayList<>(items));
    }
}
