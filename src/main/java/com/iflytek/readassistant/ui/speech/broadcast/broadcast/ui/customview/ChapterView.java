/*
 * A RecyclerView that shows a chapter as SentenceSplitter lines through LyricAdapter and keeps the
 * line holding highlightStart in view. The listener, decoration and tasks it creates receive the
 * view itself and work on its package-visible flags (dragging, autoScroll, touching) and highlight
 * range. setRange() records the range and posts one refresh. That refresh redraws all items and
 * scrolls unless auto-scroll is off or a touch is in progress.
 */
package com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.customview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewConfiguration;

import com.iflytek.readassistant.business.novel.analyze.LyricLine;
import com.iflytek.readassistant.business.novel.analyze.SentenceSplitter;

import java.util.ArrayList;
import java.util.List;

/**
 * 歌词式的正文页：标题和按句分行的正文，高亮正在朗读的句子并自动滚动到它；拖动后 4 秒内不自动滚动；
 * 点击一行从点击处开始朗读（OnLyricSeekListener）。
 */
public class ChapterView extends RecyclerView {
    static int touchSlop;

    final SentenceSplitter lyricParser = new SentenceSplitter();
    final List<LyricLine> lyricLines = new ArrayList<>();
    final Runnable autoScrollTask = new ChapterShowTask(this);
    private final Runnable refreshTask = new ChapterRefreshTask(this);
    private final LyricAdapter adapter;
    boolean dragging;
    boolean autoScroll = true;
    boolean touching;
    int highlightColor;
    int highlightStart;
    int highlightEnd;
    OnLyricSeekListener seekListener;

    public ChapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The field is static, so each new ChapterView overwrites the value for all of them.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setLayoutManager(new LinearLayoutManager(context));
        adapter = new LyricAdapter(this);
        setAdapter(adapter);
        // 16 dp converted to pixels for the decoration.
        addItemDecoration(new ChapterItemDecoration(this, (int) (16 * getResources().getDisplayMetrics().density)));
        addOnScrollListener(new ChapterScrollListener(this));
        setOnTouchListener(new ChapterTouchListener(this));
    }

    public void setHighlightColor(int color) {
        highlightColor = color;
    }

    public void setOnLyricSeekListener(OnLyricSeekListener listener) {
        seekListener = listener;
    }

    public void setTitle(String title) {
        adapter.addTitle(title);
    }

    public void setContent(String content) {
        adapter.loadChapters(content);
    }

    /** 朗读中回到高亮处 */
    public void setPlaying(boolean playing) {
        if (playing && autoScroll) {
            scrollToHighlight();
        }
    }

    /** 正文页不显示发音人 */
    public void setSpeakerName(String speakerName) {
    }

    /** 高亮正文中 [start, end) 的部分 */
    public void setRange(int start, int end) {
        highlightStart = start;
        highlightEnd = end;
        // Dropping a pending refresh before posting means several range updates before the task
        // runs cause only one redraw.
        removeCallbacks(refreshTask);
        post(refreshTask);
    }

    final void refresh() {
        adapter.notifyDataSetChanged();
        if (autoScroll && !touching) {
            scrollToHighlight();
        }
    }

    final void scrollToHighlight() {
        int line = -1;
        while (line + 1 < lyricLines.size() && lyricLines.get(line + 1).getStart() <= highlightStart) {
            line++;
        }
        if (line >= 0) {
            int position = adapter.getItemCount() - lyricLines.size() + line;
            ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, getHeight() / 3);
        }
    }
}
