/*
 * A Runnable that calls ChapterView.refresh, so callers can post or delay a refresh on the view's
 * message queue.
 */
package com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.customview;

final class ChapterRefreshTask
        implements Runnable
{
    final ChapterView chapterView;

    ChapterRefreshTask(ChapterView chapterView)
    {
        this.chapterView = chapterView;
    }

    @Override
    public final void run()
    {
        this.chapterView.refresh();
    }
}
