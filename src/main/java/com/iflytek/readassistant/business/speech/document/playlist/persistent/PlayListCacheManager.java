/*
 * Caches the list being read aloud and persists it, so it can be rebuilt after a restart. The one
 * instance listens on the BROADCAST, DOCUMENT_READ and DOCUMENT buses. When a DocumentEvent
 * reports loading, it restores saved state: a file list is reloaded by document id through
 * FileDocumentLoader, while other lists are rebuilt from the sections kept in a PlayListStore.
 * handlePlayListChanged and handleReadableChanged keep the list, the file flag, the document id,
 * the broadcast type and the index in FLYSETTING. A PlaybackEvent saves the current section for
 * non-file lists.
 */
package com.iflytek.readassistant.business.speech.document.playlist.persistent;

import android.text.TextUtils;

import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.readassistant.base.util.MainHandler;
import com.iflytek.readassistant.business.data.entity.DocumentData;
import com.iflytek.readassistant.business.data.entity.Section;
import com.iflytek.readassistant.business.document.DocumentManager;
import com.iflytek.readassistant.business.document.event.DocumentEvent;
import com.iflytek.readassistant.business.document.loader.FileDocumentLoader;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.business.events.AppEvent;
import com.iflytek.readassistant.business.speech.document.BroadcastType;
import com.iflytek.readassistant.business.speech.document.ReadAssistantManager;
import com.iflytek.readassistant.business.speech.document.event.PlaybackEvent;
import com.iflytek.readassistant.business.speech.document.playlist.PlayListItem;
import com.iflytek.readassistant.business.speech.document.playlist.ReadableDocument;
import com.iflytek.readassistant.business.speech.document.playlist.ReadableItem;
import com.iflytek.readassistant.business.speech.document.playlist.persistent.factory.PlayListStoreFactory;
import com.iflytek.readassistant.business.speech.document.playlist.persistent.store.PlayListStore;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 播放列表缓存管理类。用于缓存当前正在播放的文本。
 *
 */
public class PlayListCacheManager {
    private DocumentManager documentManager;
    private PlayListStore playListStore;
    private boolean isFile;
    /**
     * Copy-on-write because events change the list on a background thread while getPlayList hands
     * out this same live list; iterating a snapshot never throws ConcurrentModificationException.
     */
    List<ReadableItem> playList = new CopyOnWriteArrayList<>();
    private String fileDocId;
    /**
     * Range-checked only when read, by validateLatestReadableIndex and getLatestReadable, not when
     * written in handleReadableChanged.
     */
    int latestReadableIndex;
    /**
     * Null after clear, which saveBroadcastType stores as a null string.
     */
    BroadcastType broadcastType;

    private static volatile PlayListCacheManager instance = null;

    private PlayListCacheManager() {
        // Registration happens in the constructor, so no events arrive until getInstance has been
        // called once.
        EventBusManager.register(this, EventBusType.BROADCAST, EventBusType.DOCUMENT_READ, EventBusType.DOCUMENT);
    }

    public static PlayListCacheManager getInstance() {
        if (instance == null) {
            synchronized (PlayListCacheManager.class) {
                if (instance == null) {
                    instance = new PlayListCacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * 校验上一次播放的位置索引，若无效则将其指向0
     */
    final void validateLatestReadableIndex() {
        // Any out-of-range index becomes 0: with 3 items, 5 or -1 becomes 0, and with an empty
        // list every index does.
        if (latestReadableIndex < 0 || latestReadableIndex >= playList.size()) {
            latestReadableIndex = 0;
        }

        Logger.debug("PlayListCacheManager", "init() mLatestReadableIndex = " + latestReadableIndex);

        if (!playList.isEmpty()) {
            // The load task is posted to the main thread only when there is something to load;
            // this method itself can run on the event bus's background thread.
            MainHandler.getHandler().post(new PlayListLoadTask(this));
        }
    }

    /**
     * 保存文档的相关信息。
     */
    private void saveFileState() {
        // The flag and the document id are always written together so they stay consistent;
        // fileDocId is null for non-file lists.
        SettingsManager.getSettings("FLYSETTING").putBoolean(
                "com.iflytek.readassistant.bookreader.business.speech.document.playlist.persistent.KEY_IS_FILE",
                isFile);
        SettingsManager.getSettings("FLYSETTING").putString(
                "com.iflytek.readassistant.bookreader.business.speech.document.playlist.persistent.KEY_FILE_DOC_ID",
                fileDocId);
    }

    /**
     * 保存当前正在播放文档的播送类型。
     */
    private void saveBroadcastType() {
        // Stored as the lower-cased constant name and read back through BroadcastType.fromName on
        // restore; no type is stored as null.
        String broadcastTypeValue = broadcastType != null ? broadcastType.name().toLowerCase() : null;
        SettingsManager.getSettings("FLYSETTING").putString(
                "com.iflytek.readassistant.bookreader.business.speech.document.playlist.persistent.KEY_BROADCAST_TYPE",
                broadcastTypeValue);
    }

    /**
     * 当事件管理类发布事件时，调用此方法
     *
     * @param event 事件
     */
    public void onEventBackgroundThread(AppEvent event) {
        if (event instanceof PlaybackEvent) {
            // 非文件文档时记录当前播放到的段落
            if (!isFile) {
                // Only non-file lists record the section reached, because file lists are rebuilt
                // from the document id instead.
                Section currentSection = ReadAssistantManager.getInstance().getCurrentReadable()
                        .getSection();
                // playListStore stays null until the first document-loaded event creates it, so
                // playback events before restoration are not saved.
                if (playListStore != null && currentSection != null) {
                    playListStore.saveCurrentSection(currentSection);
                }
            }
        } else if (event instanceof DocumentEvent) {
            if (((DocumentEvent) event).isLoaded()) {
                Logger.debug("PlayListCacheManager", "init()");
                // A new store is created and initialised here, before any restore step that reads
                // from it.
                playListStore = PlayListStoreFactory.createStore();
                playListStore.init();

                isFile = SettingsManager.getSettings("FLYSETTING").getBoolean(
                        "com.iflytek.readassistant.bookreader.business.speech.document.playlist.persistent.KEY_IS_FILE");

                fileDocId = SettingsManager.getSettings("FLYSETTING").getString(
                        "com.iflytek.readassistant.bookreader.business.speech.document.playlist.persistent.KEY_FILE_DOC_ID");

                latestReadableIndex = SettingsManager.getSettings("FLYSETTING").getInt(
                        "com.iflytek.readassistant.bookreader.business.speech.document.playlist.persistent.KEY_LATEST_READABLE_INDEX");

                broadcastType = BroadcastType.fromName(SettingsManager.getSettings("FLYSETTING").getString(
                        "com.iflytek.readassistant.bookreader.business.speech.document.playlist.persistent.KEY_BROADCAST_TYPE"));

                documentManager = DocumentManager.getInstance();
                // If the id is empty or the document is missing, the list stays empty. This branch
                // does not call validateLatestReadableIndex itself.
                if (isFile) {
                    Logger.debug("PlayListCacheManager", "init() isFile = true, mFileDocId = " + fileDocId);
                    if (!TextUtils.isEmpty(fileDocId)) {
                        DocumentData fileDocument = documentManager.findDocument(fileDocId);
                        if (fileDocument != null) {
                            Logger.debug("PlayListCacheManager", "init() fileDocument is not empty");
                            FileDocumentLoader fileDocumentLoader = new FileDocumentLoader(fileDocument);
                            // Loading finishes through DocumentLoadCallback, which is given this
                            // manager, the document and the loader.
                            fileDocumentLoader.load(new DocumentLoadCallback(this, fileDocument, fileDocumentLoader));
                        } else {
                            Logger.debug("PlayListCacheManager", "init() fileDocument is empty");
                        }
                    }
                } else {
                    Logger.debug("PlayListCacheManager", "init() not File");
                    List<Section> playListSection = playListStore.loadSections();
                    for (Section section : playListSection) {
                        // Sections that are null or have null content are skipped, so the rebuilt
                        // list can be shorter than the saved one. That is one reason the saved
                        // index is validated next.
                        if (section != null && section.getContent() != null) {
                            PlayListItem playListItem = new PlayListItem(section);
                            playList.add(playListItem);
                        }
                    }

                    validateLatestReadableIndex();
                }
            }
        }
    }

    /**
     * 播放列表改变时调用
     *
     * @param readableList 待播列表
     * @param type         播送文本类型
     */
    public final void handlePlayListChanged(List<ReadableItem> readableList,
                                          BroadcastType type) {
        Logger.debug("PlayListCacheManager",
                "handlePlayListChanged() readableList size = "
                        + (readableList == null ? 0 : readableList.size()));
        // An empty or null list wipes the cache and every persisted key, not just the in-memory
        // list.
        if (readableList == null || readableList.isEmpty()) {
            clear();
            return;
        }
        broadcastType = type;
        saveBroadcastType();

        // Only the first item decides the kind: if it is a ReadableDocument the whole list is
        // handled as a file list, and stored sections are dropped because restoring uses the
        // document id.
        if (readableList.get(0) instanceof ReadableDocument) {
            fileDocId = ((ReadableDocument) readableList.get(0)).getDocumentData()
                    .getId();
            isFile = true;
            playList.clear();
            playList.addAll(readableList);
            saveFileState();
            if (playListStore != null) {
                playListStore.clear();
            }
        } else {
            // Items without a section stay in the in-memory list but are left out of the stored
            // sections, so a restored list can have fewer items.
            fileDocId = null;
            isFile = false;
            saveFileState();
            playList.clear();
            playList.addAll(readableList);
            List<Section> sectionList = new ArrayList<>();
            for (ReadableItem readable : readableList) {
                Section currentSection = readable.getSection();
                if (currentSection != null) {
                    sectionList.add(currentSection);
                }
            }
            if (playListStore != null) {
                playListStore.saveSections(sectionList);
            }
        }
    }

    /**
     * 记录当前播放的文本索引
     *
     * @param currentReadableIndex 播放的文本索引值
     */
    public final void handleReadableChanged(int currentReadableIndex) {
        Logger.debug("PlayListCacheManager",
                "handleReadableChanged() currentReadableIndex = "
                        + currentReadableIndex);
        // Stored as given, without checking it against the list size.
        latestReadableIndex = currentReadableIndex;
        SettingsManager.getSettings("FLYSETTING").putInt(
                "com.iflytek.readassistant.bookreader.business.speech.document.playlist.persistent.KEY_LATEST_READABLE_INDEX",
                latestReadableIndex);
    }

    /**
     * 获取当前的待播列表
     *
     * @return 待播列表
     */
    public final List<ReadableItem> getPlayList() {
        Logger.debug("PlayListCacheManager", "getPlayList()");
        return playList;
    }

    /**
     * 获取当前的播放索引对应的播放文本
     *
     * @return 当前的播放索引对应的播放文本
     */
    public final ReadableItem getLatestReadable() {
        Logger.debug("PlayListCacheManager", "getLatestReadable()");
        // An empty list returns null. An in-range index returns that item. Otherwise the field is
        // reset to 0 in memory only and the first item is returned: with 2 items and index 4, the
        // index becomes 0 and item 0 is returned.
        ReadableItem latestReadable = playList.isEmpty() ? null : (latestReadableIndex >= 0
                && latestReadableIndex < playList.size()) ? playList
                .get(latestReadableIndex) : playList
                .get(latestReadableIndex = 0);
        return latestReadable;
    }

    /**
     * 清除播放列表数据
     */
    public final void clear() {
        Logger.debug("PlayListCacheManager", "clearPlayListCache()");
        if (playListStore != null) {
            playListStore.clear();
        }
        // Memory and persisted keys are reset together, so a restore after clear finds a non-file
        // list with no type and index 0.
        latestReadableIndex = 0;
        playList.clear();
        fileDocId = null;
        isFile = false;
        broadcastType = null;
        saveBroadcastType();
        saveFileState();
        SettingsManager.getSettings("FLYSETTING").putInt(
                "com.iflytek.readassistant.bookreader.business.speech.document.playlist.persistent.KEY_LATEST_READABLE_INDEX",
                latestReadableIndex);
    }
}
