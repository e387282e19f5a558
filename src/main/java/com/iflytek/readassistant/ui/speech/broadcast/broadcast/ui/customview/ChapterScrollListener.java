/*
 * Tracks user drags on the chapter list. Once a drag settles, it turns auto-scroll off and
 * schedules ChapterView's autoScrollTask to run four seconds later.
 */
package com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.customview;

import android.support.v7.widget.RecyclerView;

final class ChapterScrollListener extends RecyclerView.OnScrollListener
{
    final ChapterView chapterView;

    ChapterScrollListener(ChapterView chapterView)
    {
        this.chapterView = chapterView;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState)
    {
        // State 0 is idle and state 1 is dragging. Removing the task before posting it leaves only
        // one pending, so repeated drags restart the 4000 ms wait instead of stacking runs.
        if (newState == 0) {
            if (this.chapterView.dragging) {
                this.chapterView.dragging = false;
                this.chapterView.autoScroll = false;
                this.chapterView.removeCallbacks(this.chapterView.autoScrollTask);
                this.chapterView.postDelayed(this.chapterView.autoScrollTask, 4000L);
            }

        }
        else if (newState == 1)
            this.chapterView.dragging = true;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy)
    {
    }
}
