/*
 * Turns a tap on a lyric row into a seek. It records where the finger went down and marks the
 * gesture as moved once horizontal travel exceeds ChapterView.touchSlop. On release without
 * movement, it maps the touch point to a chapter character offset and passes it to ChapterView's
 * seekListener if one is set.
 */
package com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.customview;

import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;

import com.iflytek.readassistant.business.novel.analyze.LyricLine;
import com.iflytek.readassistant.business.novel.analyze.LyricPosition;

final class LyricItemTouchListener
        implements View.OnTouchListener
{
    final LyricItemDelegate itemDelegate;
    final HighlightTextView textView;
    final LyricLine line;
    private float downX;
    private boolean moved;

    LyricItemTouchListener(LyricItemDelegate itemDelegate, HighlightTextView textView, LyricLine line)
    {
        this.itemDelegate = itemDelegate;
        this.textView = textView;
        this.line = line;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
        case 0:
            this.downX = x;
            this.moved = false;
            break;
        case 2:
            this.moved = this.moved || (Math.abs(x - this.downX) > ChapterView.touchSlop);
            break;
        case 1:
            // A tap seeks to the character under the touch point
            if (!this.moved)
            {
                Layout layout = this.textView.getLayout();
                // The wrapped row is y divided by the line height, clamped to the layout's rows;
                // for example, y 95 with height 40 gives row 2, and anything past the last row
                // becomes the last row.
                int lineIndex = Math.max(Math.min((int)(y / this.textView.getLineHeight()), layout.getLineCount() - 1), 0);
                String text = this.line.getText();
                int lineStart = layout.getLineStart(lineIndex);
                int lineEnd = layout.getLineEnd(lineIndex);
                int index = lineStart;
                int offsetInLine;
                // Scans the row until the width of the prefix through index exceeds x minus the
                // left padding; that index is the tapped character. A touch to the right of all
                // the text falls back to offset 0 in the row.
                while (true) {
                    if (index >= lineEnd) {
                        offsetInLine = 0;
                        break;
                    }
                    String prefix = text.substring(lineStart, index + 1);
                    if (this.textView.getPaint().measureText(prefix) > x - this.textView.getPaddingLeft()) {
                        offsetInLine = index - lineStart;
                        break;
                    }
                    index++;
                }
                // The offset in the row plus the row's start gives a position within the line, and
                // adding the line's start makes it chapter-wide; when the parser finds a position
                // there, its offset is used instead.
                int position = offsetInLine + lineStart + this.line.getStart();
                LyricPosition lyricPosition = this.itemDelegate.adapter.chapterView.lyricParser.findPosition(position);
                if (lyricPosition != null)
                    position = lyricPosition.getOffset();
                if (this.itemDelegate.adapter.chapterView.seekListener != null) {
                    this.itemDelegate.adapter.chapterView.seekListener.onSeek(position);
                }
            }
            break;
        }

        return false;
    }
}
