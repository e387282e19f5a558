/*
 * Creates and binds lyric-line rows. Each row is a HighlightTextView tinted with ChapterView's
 * highlight color and shows its line's text. The chapter-wide highlight range is shifted into
 * offsets local to the line, and each row gets a touch listener that seeks on a tap.
 */
package com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.base.view.adapter.ItemViewDelegate;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.novel.analyze.LyricLine;
import com.iflytek.ys.common.skin.manager.impl.SkinManager;
import com.iflytek.ys.common.support.style.ViewStyleManager;

final class LyricItemDelegate
        implements ItemViewDelegate
{
    final LyricAdapter adapter;
    final ChapterView chapterView;

    LyricItemDelegate(LyricAdapter adapter, ChapterView chapterView)
    {
        this.adapter = adapter;
        this.chapterView = chapterView;
    }

    @Override
    public final View createView(Context context, ViewGroup parent) {
        HighlightTextView highlightTextView = (HighlightTextView)LayoutInflater.from(context).inflate(R.layout.ra_view_broadcast_lyric_item, parent, false);
        highlightTextView.setHighlightColor(this.adapter.chapterView.highlightColor);
        return highlightTextView;
    }

    @Override
    public final void bindView(View view, Object data)
    {
        HighlightTextView textView = (HighlightTextView)view;
        LyricLine lyricLine = (LyricLine)data;
        textView.setText(lyricLine.getText());
        // Highlight range relative to the start of this line
        int start = this.adapter.chapterView.highlightStart - lyricLine.getStart();

        // The end keeps the highlight's length. For example, a highlight from 120 to 130 on a line
        // starting at 100 becomes 20 to 30, and on a line starting at 200 it becomes -80 to -70.
        textView.setHighlight(start, start + this.adapter.chapterView.highlightEnd - this.adapter.chapterView.highlightStart);

        // A new listener is set on each bind because a recycled view can be rebound to a different
        // line.
        textView.setOnTouchListener(new LyricItemTouchListener(this, textView, lyricLine));

        // Skin and style are applied on every bind, so rebound rows pick up the current settings.
        SkinManager.getInstance().applySkin(textView, true);
        ViewStyleManager.getInstance().applyStyle(textView);
    }
}
