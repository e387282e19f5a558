/*
 * Storage contract for the playlist; in the shown implementation init must come before the other
 * calls, and saveItems replaces rather than merges.
 */
package com.iflytek.readassistant.business.speech.document.readable.playlist.datasource;

import com.iflytek.readassistant.business.data.model.PlayListItem;

import java.util.List;

/**
 * 保存的播放列表（按列表顺序）
 */
public interface PlayListDataSource {
    void init();

    List<PlayListItem> getItems();

    /** 用新列表替换保存的列表 */
    void saveItems(List<PlayListItem> items);

    void updateItem(PlayListItem item);

    void clear();
}
