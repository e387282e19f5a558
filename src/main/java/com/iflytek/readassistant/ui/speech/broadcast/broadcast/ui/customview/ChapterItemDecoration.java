/*
 * Adds vertical spacing to the chapter list: every item gets the spacing above it, and only the
 * last item also gets it below.
 */
package com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.customview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ChapterItemDecoration extends RecyclerView.ItemDecoration
{
    final ChapterView chapterView;
    final int spacing;

    ChapterItemDecoration(ChapterView chapterView, int spacing)
    {
        this.chapterView = chapterView;
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView recyclerView, RecyclerView.State state)
    {
        outRect.top = this.spacing;
        // Comparing against getItemCount() - 1 picks the last adapter position; with 10 items,
        // only position 9 also gets bottom spacing.
        if (recyclerView.getChildAdapterPosition(view) == state.getItemCount() - 1)
            outRect.bottom = this.spacing;
    }
}
