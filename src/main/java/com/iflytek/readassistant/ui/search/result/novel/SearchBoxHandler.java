/*
 * Forwards the search box's search action to the activity's search button, so both go through the
 * same click handling; input state changes are ignored.
 */
package com.iflytek.readassistant.ui.search.result.novel;

import com.iflytek.readassistant.ui.search.SearchBoxListener;

/** The keyboard's search key works as the search button. */
final class SearchBoxHandler implements SearchBoxListener {
    final SearchLocalNovelActivity activity;

    SearchBoxHandler(SearchLocalNovelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearchClick() {
        activity.searchButton.performClick();
    }

    @Override
    public void onInputStateChanged(boolean isShow) {
    }
}
