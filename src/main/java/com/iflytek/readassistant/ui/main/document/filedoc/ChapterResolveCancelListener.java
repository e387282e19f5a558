package com.iflytek.readassistant.ui.main.document.filedoc;

import android.content.DialogInterface;

/**
 * Marks the adapter's chapter resolve as cancelled when its loading dialog is cancelled, so the
 * result is dropped silently.
 */
final class ChapterResolveCancelListener implements DialogInterface.OnCancelListener {
    final FileDocAdapter adapter;

    ChapterResolveCancelListener(FileDocAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        adapter.canceled = true;
    }
}
