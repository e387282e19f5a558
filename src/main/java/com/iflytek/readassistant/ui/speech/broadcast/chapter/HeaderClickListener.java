/*
 * Forwards a click on the chapter dialog's title row to the presenter, which moves to the next
 * play mode unless an online list is playing.
 */
package com.iflytek.readassistant.ui.speech.broadcast.chapter;

import android.view.View;

/**
 * 修改播放模式
 *
 */
final class HeaderClickListener implements View.OnClickListener {
    final ChapterListDialog dialog;

    HeaderClickListener(ChapterListDialog chapterListDialog) {
        this.dialog = chapterListDialog;
    }

    public final void onClick(View v) {
        this.dialog.presenter.startPlayback();
    }
}
