/*
 * Runnable that, when run, asks the shared NovelChapterListManager to fetch the chapter list of
 * the activity's current novel item.
 */
package com.iflytek.readassistant.ui.novel;

import com.iflytek.readassistant.business.novel.NovelChapterListManager;

final class DetailPlayRunnable implements Runnable {
    final NovelDetailActivity activity;

    DetailPlayRunnable(NovelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        NovelChapterListManager.getInstance().requestChapterList(this.activity.novelItem);
    }
}
