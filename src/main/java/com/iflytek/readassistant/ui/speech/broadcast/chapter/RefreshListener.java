/*
 * Connects the chapter list's pull gestures to the presenter: pull-up calls loadMore, while
 * pull-down, which the dialog disables, does nothing.
 */
package com.iflytek.readassistant.ui.speech.broadcast.chapter;

import com.iflytek.readassistant.ui.ptr.OnRefreshListener;

final class RefreshListener implements OnRefreshListener {
    final ChapterListDialog dialog;

    RefreshListener(ChapterListDialog chapterListDialog) {
        this.dialog = chapterListDialog;
    }

    public final void onRefresh() {
    }

    public final void onLoadMore() {
        this.dialog.presenter.loadMore();
    }
}
