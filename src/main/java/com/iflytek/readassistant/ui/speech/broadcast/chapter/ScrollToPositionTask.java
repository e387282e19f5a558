/*
 * Posted by ChapterListDialog.scrollToPosition; when it runs on the UI thread, it selects the
 * given row and brings it into view.
 */
package com.iflytek.readassistant.ui.speech.broadcast.chapter;

final class ScrollToPositionTask implements Runnable {
    final ChapterListDialog dialog;
    final int position;

    ScrollToPositionTask(ChapterListDialog chapterListDialog, int i) {
        this.dialog = chapterListDialog;
        this.position = i;
    }

    public final void run() {
        this.dialog.listView.getListView().setSelection(this.position);
    }
}
