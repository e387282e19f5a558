/*
 * Writes each selected or progressing item into the history table of the cache database. Each item
 * is stamped with the current time, so DocumentManager can list the newest first. Selection also
 * posts DocumentStateEvent on the DOCUMENT bus, while progress updates post nothing.
 */
package com.iflytek.readassistant.business.speech.document.stat;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.business.data.dbhelper.DbHelperFactory;
import com.iflytek.readassistant.business.data.dbhelper.HistoryListDbHelper;
import com.iflytek.readassistant.business.data.model.PlayListItem;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.business.speech.document.event.DocumentStateEvent;

/**
 * 记录播报过的文章（最近播报记录）：选中时加入记录，播报进度变化时更新其最近播报时间。
 */
public final class ReadStatRecorder {
    private static final ReadStatRecorder INSTANCE = new ReadStatRecorder();

    public static ReadStatRecorder getInstance() {
        return INSTANCE;
    }

    public void onReadableSelected(PlayListItem item) {
        record(item);
        EventBusManager.getBus(EventBusType.DOCUMENT).post(new DocumentStateEvent());
    }

    public void onReadProgress(PlayListItem item) {
        record(item);
    }

    private void record(PlayListItem item) {
        HistoryListDbHelper helper = DbHelperFactory.getCacheHelper(ReadAssistantApp.getAppContext());
        // Mutates the item passed in: its update time is overwritten before the insert, so callers
        // see the new stamp too.
        item.setUpdateTime(System.currentTimeMillis());
        helper.insert(item);
    }
}
