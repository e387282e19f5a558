/*
 * A Runnable that turns ChapterView's auto-scroll flag back on and then scrolls the list to the
 * highlighted text.
 */
package com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.customview;

final class ChapterShowTask
        implements Runnable
{
    final ChapterView chapterView;

    ChapterShowTask(ChapterView chapterView)
    {
        this.chapterView = chapterView;
    }

    @Override
    public final void run()
    {
        this.chapterView.autoScroll = true;
        this.chapterView.scrollToHighlight();
    }
}
