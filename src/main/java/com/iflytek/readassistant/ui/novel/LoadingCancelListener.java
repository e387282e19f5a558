/*
 * Cancel listener for the loading dialog of FileDocumentHandler.saveDocuments. It sets the
 * handler's canceled flag, which saveDocuments clears before its next analysis, and releases the
 * caller through the finish callback, which may be null.
 */
package com.iflytek.readassistant.ui.novel;

import android.content.DialogInterface;

import com.iflytek.readassistant.dependency.model.NovelItem;

final class LoadingCancelListener implements DialogInterface.OnCancelListener {
    final FileDocumentHandler handler;
    final FinishCallback callback;
    final NovelItem document;

    LoadingCancelListener(FileDocumentHandler handler, FinishCallback callback, NovelItem document) {
        this.handler = handler;
        this.callback = callback;
        this.document = document;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        FileDocumentHandler.markCanceled(this.handler);
        FileDocumentHandler.finishCallback(this.callback);
    }
}
