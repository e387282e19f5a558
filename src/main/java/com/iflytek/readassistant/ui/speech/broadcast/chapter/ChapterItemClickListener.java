/*
 * Turns a click on a list row into a chapter index for the dialog's presenter.
 */
package com.iflytek.readassistant.ui.speech.broadcast.chapter;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点击播放列表的一行：播报该条目
 */
final class ChapterItemClickListener implements AdapterView.OnItemClickListener {
    final ChapterListDialog dialog;

    ChapterItemClickListener(ChapterListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header rows shift positions: with one header, a click at position 3 selects item 2.
        dialog.presenter.selectChapter(position - dialog.listView.getListView().getHeaderViewsCount());
    }
}
