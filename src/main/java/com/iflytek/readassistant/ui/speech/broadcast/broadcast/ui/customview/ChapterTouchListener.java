/*
 * Keeps ChapterView.touching true while a finger is on the view: action 0 (down) sets it, and 1
 * (up) or 3 (cancel) clears it.
 */
package com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.customview;

import android.view.MotionEvent;
import android.view.View;

final class ChapterTouchListener
        implements View.OnTouchListener
{
    final ChapterView chapterView;

    ChapterTouchListener(ChapterView chapterView)
    {
        this.chapterView = chapterView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
        case 0:
            this.chapterView.touching = true;
            break;
        case 1:
        case 3:
            this.chapterView.touching = false;
            break;
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // receives it.
        return false;
    }
}
