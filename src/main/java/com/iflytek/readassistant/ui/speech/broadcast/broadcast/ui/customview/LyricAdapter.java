/*
 * Builds the chapter list from one title item of type 0 followed by one type-1 item per parsed
 * lyric line. A delegate registered for each type creates and binds that type's rows.
 */
package com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.customview;

import com.iflytek.readassistant.base.view.adapter.BaseListAdapter;
import com.iflytek.readassistant.base.view.adapter.ListItem;
import com.iflytek.readassistant.business.novel.analyze.LyricLine;

import java.util.ArrayList;

final class LyricAdapter extends BaseListAdapter
{
    final ChapterView chapterView;

    public LyricAdapter(ChapterView chapterView)
    {
        this.chapterView = chapterView;

        setItems(new ArrayList());
        addDelegate(0, new LyricTitleDelegate(this, chapterView));
        addDelegate(1, new LyricItemDelegate(this, chapterView));
    }

    public final void addTitle(String title)
    {
        // Earlier type-0 items are removed before the insert at index 0, so the list keeps a
        // single title at the top.
        removeItems(0);
        ListItem item = new ListItem(0, title);
        items.add(0, item);
        notifyDataSetChanged();
    }

    public final void loadChapters(String content)
    {
        removeItems(1);
        // ChapterView's lyricLines is cleared and refilled from the parser before the items are
        // appended, so it always holds the same lines as the type-1 items.
        this.chapterView.lyricLines.clear();
        this.chapterView.lyricParser.setText(content);
        this.chapterView.lyricLines.addAll(this.chapterView.lyricParser.getLines());
        for (LyricLine line : this.chapterView.lyricLines) {
            ListItem item = new ListItem(1, line);
            items.add(item);
        }
        notifyDataSetChanged();
    }
}
