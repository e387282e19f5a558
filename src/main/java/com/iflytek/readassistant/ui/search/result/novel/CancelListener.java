package com.iflytek.readassistant.ui.search.result.novel;

import android.content.DialogInterface;

/** Cancelling the loading dialog drops the result of the chapter load. */
final class CancelListener implements DialogInterface.OnCancelListener {
    final LocalNovelSearchAdapter adapter;

    CancelListener(LocalNovelSearchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        adapter.canceled = true;
    }
}
