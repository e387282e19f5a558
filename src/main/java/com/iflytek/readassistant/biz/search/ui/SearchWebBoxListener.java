/*
 * Sends the search box's search action to the search button's click, so keyboard and button
 * searches share one path; input-state changes are ignored.
 */
package com.iflytek.readassistant.biz.search.ui;

import com.iflytek.readassistant.ui.search.SearchBoxListener;

final class SearchWebBoxListener implements SearchBoxListener {
    final SearchWebActivity activity;

    SearchWebBoxListener(SearchWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSearchClick() {
        if(activity.searchButton != null) {
            activity.searchButton.performClick();
        }
    }

    @Override
    public final void onInputStateChanged(boolean isShow) {

    }
}
