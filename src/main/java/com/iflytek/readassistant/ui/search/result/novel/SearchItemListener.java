/*
 * An ItemListener that holds the search activity and adds no behaviour of its own.
 */
package com.iflytek.readassistant.ui.search.result.novel;

final class SearchItemListener implements ItemListener {
    final SearchLocalNovelActivity activity;

    SearchItemListener(SearchLocalNovelActivity activity) {
        this.activity = activity;
    }
}
