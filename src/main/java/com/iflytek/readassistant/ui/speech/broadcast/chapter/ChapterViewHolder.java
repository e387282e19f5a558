/*
 * Holds a row's title view plus the adapter the row belongs to.
 */
package com.iflytek.readassistant.ui.speech.broadcast.chapter;

import android.widget.TextView;

/**
 * 播放列表一行的控件
 */
final class ChapterViewHolder {
    final ChapterListAdapter adapter;
    TextView titleView;

    ChapterViewHolder(ChapterListAdapter adapter) {
        this.adapter = adapter;
    }
}
