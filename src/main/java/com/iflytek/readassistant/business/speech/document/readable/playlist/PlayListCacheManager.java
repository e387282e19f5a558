/*
 * Keeps the current broadcast playlist and the last played position so playback can be restored,
 * saving them to the FLYSETTING settings and to a PlayListDataSource. A playlist is one of two
 * kinds. It is either a file document, stored only as a novel id and rebuilt chapter by chapter,
 * or a list of playlist items held by the data source. Restoration starts when an enabled
 * EnabledRoute event arrives: settings are read, the readables are rebuilt and a broadcast is
 * posted to the main thread. Later calls replace the list, record the current index or clear
 * everything.
 */
package com.iflytek.readassistant.business.speech.document.readable.playlist;

import android.text.TextUtils;

import com.iflytek.readassistant.business.data.model.PlayListItem;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.business.novel.NovelListController;
import com.iflytek.readassistant.business.novel.analyze.ChapterAnalyzer;
import com.iflytek.readassistant.business.route.EnabledRoute;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastControllerImpl;
import com.iflytek.readassistant.business.speech.document.DocumentSource;
import com.iflytek.readassistant.business.speech.document.event.ReadProgressEvent;
import com.iflytek.readassistant.business.speech.document.readable.CommonReadable;
import com.iflytek.readassistant.business.speech.document.readable.OnlineReadable;
import com.iflytek.readassistant.business.speech.document.readable.Readable;
import com.iflytek.readassistant.business.speech.document.readable.playlist.datasource.PlayListDataSource;
import com.iflytek.readassistant.business.speech.document.readable.playlist.impl.PlayListDataSourceImpl;
import com.iflytek.readassistant.dependency.model.NovelItem;
import com.iflytek.readassistant.route.EventBaseParam;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.thread.ThreadManager;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 负责更新缓存的播放队列内容和历史播放记录
 */
public class PlayListCacheManager {

    /**
     * Settings group that holds every key below.
     */
    private static final String FLYSETTING = "FLYSETTING";
    private static final String KEY_IS_FILE =
            "com.iflytek.readassistant.bookreader.business.speech.document.playlist.persistent.KEY_IS_FILE";
    private static final String KEY_FILE_DOC_ID =
            "com.iflytek.readassistant.bookreader.business.speech.document.playlist.persistent.KEY_FILE_DOC_ID";
    private static final String KEY_LATEST_READABLE_INDEX =
            "com.iflytek.readassistant.bookreader.business.speech.document.playlist.persistent.KEY_LATEST_READABLE_INDEX";
    private static final String KEY_BROADCAST_TYPE =
            "com.iflytek.readassistant.bookreader.business.speech.document.playlist.persistent.KEY_BROADCAST_TYPE";

    /**
     * Marked volatile so the double-checked locking in getInstance publishes a fully built
     * instance.
     */
    private static volatile PlayListCacheManager INSTANCE;

    /**
     * Null until the enabled-route event runs; before that, playlist changes reach memory and
     * settings but not the data source.
     */
    private PlayListDataSource dataSource;
    /**
     * Package-private, like readableList and broadcastType, so PlayListBroadcastTask and
     * PlayListInitCallback can read and fill them; the index is bounds-checked only when it is
     * used.
     */
    int latestReadableIndex;
    /**
     * Uses copy-on-write because it is filled by the event handler and the analyzer callback and
     * read by the posted main-thread task.
     */
    List<Readable> readableList = new CopyOnWriteArrayList<>();
     DocumentSource broadcastType;
    private NovelListController documentManager;

    /**
     * True when the playlist is one novel's chapters, identified by fileDocId, rather than
     * data-source items.
     */
    private boolean isFileDocument;
    private String fileDocId;

    private PlayListCacheManager() {
        // Registration happens once, for the single instance, so events are delivered from the
        // first getInstance call onward.
        EventBusManager.register(this, EventBusType.PLAY_LIST, EventBusType.DOCUMENT,
                EventBusType.NOVEL);
    }

    public static PlayListCacheManager getInstance() {
        if (INSTANCE == null) {
            synchronized (PlayListCacheManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new PlayListCacheManager();
                }
            }
        }
        return INSTANCE;
    }

    final void scheduleBroadcast() {
        // An out-of-range saved index falls back to 0, so a stored 5 with three readables starts
        // at the first one.
        if (latestReadableIndex < 0 || latestReadableIndex >= readableList.size()) {
            latestReadableIndex = 0;
        }
        Logger.d("PlayListCacheManager", "init() mLatestReadableIndex = " + latestReadableIndex);
        // Nothing is posted for an empty list, so no broadcast starts.
        if (!readableList.isEmpty()) {
            ThreadManager.getMainHandler().post(new PlayListBroadcastTask(this));
        }
    }


    private void saveFileSettings() {
        SettingsManager.getSettings(FLYSETTING).putBoolean(KEY_IS_FILE,
                isFileDocument);
        SettingsManager.getSettings(FLYSETTING).putString(KEY_FILE_DOC_ID, fileDocId);
    }

    private void saveBroadcastType() {
        // Stored in lowercase and read back with parseIgnoreCase; null is stored after clearing.
        String type = broadcastType != null ? broadcastType.name().toLowerCase() :
                null;
        SettingsManager.getSettings(FLYSETTING).putString(KEY_BROADCAST_TYPE, type);
    }

    public void onEventBackgroundThread(EventBaseParam eventBaseParam) {
        // 文档事件：非文件文档时把当前播放条目交给数据源
        if (eventBaseParam instanceof ReadProgressEvent){
            // Only data-source playlists save per-item progress here. OnlineReadable returns no
            // data item, and the controller must have a current readable.
            if (!isFileDocument) {
                PlayListItem playItem =
                        DocumentBroadcastControllerImpl.getInstance().getCurrentReadable().getDataItem();
                if (dataSource != null && playItem != null) {
                    dataSource.updateItem(playItem);
                }
            }
            return;
        }

        if (!(eventBaseParam instanceof EnabledRoute)) {
            return;
        }
        EnabledRoute eventParam = (EnabledRoute)
                eventBaseParam;
        // Initialisation runs only for an enabled route event; every other event is ignored.
        if (!eventParam.getEnabled()) {
            return;
        }
        Logger.d("PlayListCacheManager", "init()");
        dataSource = PlayListDataSourceImpl.getInstance();
        dataSource.init();
        isFileDocument = SettingsManager.getSettings(FLYSETTING).getBoolean(KEY_IS_FILE);
        fileDocId = SettingsManager.getSettings(FLYSETTING)
                .getString(KEY_FILE_DOC_ID);
        // The saved index may not fit the rebuilt list: scheduleBroadcast clamps it, and for file
        // playlists PlayListInitCallback.onStart resets it to 0.
        latestReadableIndex = SettingsManager.getSettings(FLYSETTING)
                .getInt(KEY_LATEST_READABLE_INDEX);
        broadcastType = DocumentSource.parseIgnoreCase(
                SettingsManager.getSettings(FLYSETTING).getString(KEY_BROADCAST_TYPE));
        documentManager = NovelListController.getInstance();
        // File playlists are rebuilt by analyzing the saved novel, and PlayListInitCallback fills
        // readableList and schedules the broadcast. An empty id, or a novel that
        // NovelListController no longer returns, leaves the list untouched.
        if (isFileDocument) {
            Logger.d("PlayListCacheManager", "init() isFile = true, mFileDocId = " +
                    fileDocId);
            if (!TextUtils.isEmpty(fileDocId)) {
                NovelItem fileDocument = documentManager
                        .getItem(fileDocId);
                if (fileDocument != null) {
                    Logger.d("PlayListCacheManager", "init() fileDocument is not empty");
                    ChapterAnalyzer provider = new ChapterAnalyzer(fileDocument);
                    provider.analyze(new PlayListInitCallback(this, fileDocument, provider));
                } else {
                    Logger.d("PlayListCacheManager", "init() fileDocument is empty");
                }
            }
        } else {
            Logger.d("PlayListCacheManager", "init() not File");
            // Items without metadata are skipped, since CommonReadable reads its title and content
            // from the metadata.
            for (PlayListItem playListItem : dataSource.getItems())
                if (playListItem != null && playListItem.getMetaData() != null) {
                    CommonReadable readable = new CommonReadable(playListItem);
                    readableList.add(readable);
                }
            scheduleBroadcast();
        }
    }
    
    
    public final void handlePlayListChanged(List<Readable> readableList,
                                                    DocumentSource broadcastType) {
        Logger.d("PlayListCacheManager", "handlePlayListChanged() readableList size = " +
                (readableList == null ? 0 : readableList.size()));
        // A null or empty list is treated as a request to clear every cached value.
        if (readableList == null || readableList.isEmpty()) {
            clearPlayListCache();
            return;
        }
        this.broadcastType = broadcastType;
        saveBroadcastType();
        // The first element decides the kind of the whole list.
        if (readableList.get(0) instanceof OnlineReadable) {
            OnlineReadable onlineReadable = (OnlineReadable) readableList.get(0);
            this.fileDocId = onlineReadable.getDocument().getNovelId();
            isFileDocument = true;
            this.readableList.clear();
            this.readableList.addAll(readableList);
            saveFileSettings();
            if (dataSource != null) {
                // The data source is emptied because a file playlist is restored from the novel
                // id, not from stored items.
                dataSource.clear();
            }
        } else {
            fileDocId = null;
            isFileDocument = false;
            saveFileSettings();
            this.readableList.clear();
            this.readableList.addAll(readableList);
            List<PlayListItem> newPlayListItems = new ArrayList<>();
            // Only readables with a data item are saved, so the data source may hold fewer entries
            // than readableList.
            for (Readable r : readableList) {
                PlayListItem playListItem = r.getDataItem();
                if (playListItem != null) {
                    newPlayListItems.add(playListItem);
                }
            }
            if (dataSource != null) {
                dataSource.saveItems(newPlayListItems);
            }
        }
    }


    public final void handleReadableChanged(int currentReadableIndex) {
        Logger.d("PlayListCacheManager", "handleReadableChanged() currentReadableIndex = " + currentReadableIndex);
        // 这是播放列表里的索引值
        latestReadableIndex = currentReadableIndex;
        // Saved at once so the position survives a restart; the range is checked only when the
        // index is used.
        SettingsManager.getSettings(FLYSETTING).putInt(KEY_LATEST_READABLE_INDEX, latestReadableIndex);
    }

    public final List<Readable> getPlayList() {
        Logger.d("PlayListCacheManager", "getPlayList()");
        // Returns the live cached list itself; iterating over it sees a snapshot because the list
        // is copy-on-write.
        return readableList;
    }


    public final Readable getLatestReadable() {
        Logger.d("PlayListCacheManager", "getLatestReadable()");
        if (readableList.isEmpty()) {
            return null;
        } else {
            // Clamping here changes only the in-memory index; the saved setting keeps its old
            // value.
            if (latestReadableIndex < 0 || latestReadableIndex >= readableList.size()) {
                latestReadableIndex = 0;
            }
            return readableList.get(latestReadableIndex);
        }
    }


    public final void clearPlayListCache() {
        Logger.d("PlayListCacheManager", "clearPlayListCache()");
        if (dataSource != null) {
            dataSource.clear();
        }
        // Every field returns to its default and is written back, so the next restore finds no
        // playlist.
        latestReadableIndex = 0;
        readableList.clear();
        fileDocId = null;
        isFileDocument = false;
        broadcastType = null;
        saveBroadcastType();
        saveFileSettings();
        SettingsManager.getSettings(FLYSETTING).putInt(KEY_LATEST_READABLE_INDEX,
                latestReadableIndex);
    }

}
