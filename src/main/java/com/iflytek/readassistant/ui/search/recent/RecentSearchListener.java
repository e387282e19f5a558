/*
 * Receives the keyword of a recent search row the user taps.
 */
package com.iflytek.readassistant.ui.search.recent;

public interface RecentSearchListener {
    void onKeywordClick(SearchKeyword keyword);
}
