/*
 * Static holder for the SearchEntry a search came from, shared by the whole process. It starts as
 * document and changes only through setSource, with no locking.
 */
package com.iflytek.readassistant.ui.search;

import com.iflytek.readassistant.business.search.SearchEntry;

/**
 * 搜索来源数据存储
 */
public final class SearchSourceStore {
    private static SearchEntry source = SearchEntry.document;

    public static SearchEntry getSource() {
        return source;
    }

    public static void setSource(SearchEntry source) {
        SearchSourceStore.source = source;
    }
}
