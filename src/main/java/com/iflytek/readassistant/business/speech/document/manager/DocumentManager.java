/*
 * Reads and clears the recently-read history that ReadStatRecorder writes to the cache database.
 * It also moves history items into the listening list held by DocumentListController, matching
 * them by origin id. Clearing posts HistoryRemoveEvent on the DOCUMENT bus. isHistoryPlaying asks
 * the broadcast controller whether history is the current source and is playing.
 */
package com.iflytek.readassistant.business.speech.document.manager;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.business.data.dbhelper.DbHelperFactory;
import com.iflytek.readassistant.business.data.dbhelper.HistoryListDbHelper;
import com.iflytek.readassistant.business.data.model.DocumentItem;
import com.iflytek.readassistant.business.data.model.PlayListItem;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastControllerImpl;
import com.iflytek.readassistant.business.speech.document.DocumentSource;
import com.iflytek.readassistant.business.speech.document.event.HistoryRemoveEvent;
import com.iflytek.readassistant.ui.document.handler.DocumentItemCallback;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 最近播报记录（由 ReadStatRecorder 记下）及其与听单的互动
 */
public final class DocumentManager {
    private static final DocumentManager INSTANCE = new DocumentManager();

    public static DocumentManager getInstance() {
        return INSTANCE;
    }

    /**
     * A helper is fetched from the factory with the application context on each call instead of
     * being held in a field.
     */
    private HistoryListDbHelper getHistoryHelper() {
        return DbHelperFactory.getCacheHelper(ReadAssistantApp.getAppContext());
    }

    /** 最近播报的在前 */
    public List<PlayListItem> getHistoryList() {
        // The query result is sorted in memory by update time, newest first; for example, times
        // 100, 300, 200 come back as 300, 200, 100.
        List<PlayListItem> list = getHistoryHelper().query(0, null);
        Collections.sort(list, new Comparator<PlayListItem>() {
            @Override
            public int compare(PlayListItem a, PlayListItem b) {
                // Long.compare avoids the overflow and int truncation that subtracting two long
                // times would risk.
                return Long.compare(b.getUpdateTime(), a.getUpdateTime());
            }
        });
        return list;
    }

    public void clearHistory() {
        getHistoryHelper().clear();
        EventBusManager.getBus(EventBusType.DOCUMENT).post(new HistoryRemoveEvent());
    }

    /** 正在播报最近播报记录 */
    public boolean isHistoryPlaying() {
        DocumentBroadcastControllerImpl controller = DocumentBroadcastControllerImpl.getInstance();
        // Both checks are needed, because history can be the source while paused, and another
        // source can be playing.
        return controller.getBroadcastType() == DocumentSource.HISTORY_DOC && controller.isPlaying();
    }

    /** 是否已在听单中 */
    public boolean isInList(PlayListItem item) {
        return DocumentListController.getInstance().findById(item.getOriginId()) != null;
    }

    public void removeFromList(PlayListItem item) {
        // Looks up the entry by the history item's origin id; when no entry is found, nothing is
        // deleted.
        DocumentItem document = DocumentListController.getInstance().findById(item.getOriginId());
        if (document != null) {
            DocumentListController.getInstance().delete(document);
        }
    }

    /** 加入听单，callback 收到加入的条目，失败时为 null */
    public void addToList(PlayListItem item, DocumentItemCallback callback) {
        DocumentItem document = null;
        // An item without metadata can't become a list entry, so the callback receives null.
        if (item.getMetaData() != null) {
            document = new DocumentItem();
            document.setOriginId(item.getOriginId());
            document.setMetaData(item.getMetaData());
            document.setSource(item.getSource());
            document.setServerId(item.getExtra());
            document.setUpdateTime(System.currentTimeMillis());
            DocumentListController.getInstance().insert(document);
            // Re-reads after the insert so that the callback gets the stored entry rather than the
            // local object.
            document = DocumentListController.getInstance().findById(item.getOriginId());
        }
        // The callback runs synchronously on the caller's thread, for both the found entry and
        // null.
        callback.onDocumentReady(document);
    }
}
