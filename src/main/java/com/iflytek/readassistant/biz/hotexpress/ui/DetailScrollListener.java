/*
 * Keeps the detail page's immersive title in step with the list's scroll position by passing the
 * list's pixel offset to the title view on every scroll callback.
 */
package com.iflytek.readassistant.biz.hotexpress.ui;

import android.widget.AbsListView;

import com.iflytek.readassistant.ui.common.ListViewEx;

final class DetailScrollListener implements AbsListView.OnScrollListener {
    final HotExpressDetailActivity activity;

    DetailScrollListener(HotExpressDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only ListViewEx exposes a scroll offset. Callbacks from other list types leave the title
        // unchanged.
        if (view instanceof ListViewEx) {
            int scroll = ((ListViewEx) view).getScrollOffset();

            activity.titleView.setScrollOffset(scroll);
        }
    }
}
