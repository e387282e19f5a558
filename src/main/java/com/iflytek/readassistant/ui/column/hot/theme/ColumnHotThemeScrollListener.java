/*
 * Feeds the article list's scroll offset to the detail screen's immersive title view on each
 * scroll callback.
 */
package com.iflytek.readassistant.ui.column.hot.theme;

import android.widget.AbsListView;

import com.iflytek.readassistant.ui.common.ListViewEx;

final class ColumnHotThemeScrollListener implements AbsListView.OnScrollListener {
    final ColumnHotThemeDetailActivity activity;

    ColumnHotThemeScrollListener(ColumnHotThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int childCount, int totalItemCount) {
        // Only ListViewEx reports a scroll offset; other list types leave the title as it is.
        if (view instanceof ListViewEx) {
            this.activity.titleView.setScrollOffset(((ListViewEx) view).getScrollOffset());
        }
    }
}
