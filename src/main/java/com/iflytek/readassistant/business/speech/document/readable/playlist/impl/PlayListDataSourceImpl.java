/*
 * Singleton store that keeps the playlist in the database through a PlayListDbHelper obtained
 * lazily in init. Every method is synchronized on the instance, so the clear and insert of a save
 * never interleave with another call. Calling any other method before init fails, because the
 * helper is still null.
 */
package com.iflytek.readassistant.business.speech.document.readable.playlist.impl;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.business.data.dbhelper.DbHelperFactory;
import com.iflytek.readassistant.business.data.dbhelper.PlayListDbHelper;
import com.iflytek.readassistant.business.data.model.PlayListItem;
import com.iflytek.readassistant.business.speech.document.readable.playlist.datasource.PlayListDataSource;

import java.util.List;

/**
 * 播放列表保存在数据库的播放列表表中，行按列表顺序插入。
 */
public final class PlayListDataSourceImpl implements PlayListDataSource {
    private static final PlayListDataSourceImpl INSTANCE = new PlayListDataSourceImpl();
    private PlayListDbHelper helper;

    public static PlayListDataSourceImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public synchronized void init() {
        // The null check makes repeated init calls harmless.
        if (helper == null) {
            helper = DbHelperFactory.getPlayListDbHelper(ReadAssistantApp.getAppContext());
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized List<PlayListItem> getItems() {
        return helper.query(0, null);
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized void saveItems(List<PlayListItem> items) {
        // Clearing and then inserting keeps row order equal to list order; an empty list leaves
        // the table empty.
        helper.clear();
        helper.insertAll(items);
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized void updateItem(PlayListItem item) {
        helper.update(item);
    }

    @Override
    public synchronized void clear() {
        helper.clear();
    }
}
