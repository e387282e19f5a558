package com.iflytek.readassistant.ui.novel;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.business.text.source.ContentCallback;
import com.iflytek.readassistant.dependency.model.NovelItem;
import com.iflytek.readassistant.ui.document.handler.PlayMode;
import com.iflytek.ys.core.util.toast.ToastUtils;

/**
 * End of the chapter analysis of the first saved file: closes the loading dialog and, unless it
 * was cancelled, plays the file as asked.
 */
final class DocumentPlayCallback implements ContentCallback {
    final FileDocumentHandler handler;
    final NovelItem document;
    final PlayMode playMode;
    final FinishCallback callback;

    DocumentPlayCallback(FileDocumentHandler handler, NovelItem document, PlayMode playMode, FinishCallback callback) {
        this.handler = handler;
        this.document = document;
        this.playMode = playMode;
        this.callback = callback;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onUpdate() {
        if (finishLoading()) {
            FileDocumentHandler.playDocument(handler, document, playMode, true, true);
        }
    }

    @Override
    public final void onStop() {
        if (finishLoading()) {
            ToastUtils.show(ReadAssistantApp.getAppContext(), "获取章节列表失败");
        }
    }

    /** @return whether the analysis still counts (the loading dialog was not cancelled) */
    private boolean finishLoading() {
        boolean waited = handler.loadingDialog != null;
        handler.dismissLoading();
        if (handler.canceled) {
            return false;
        }
        if (waited) {
            FileDocumentHandler.finishCallback(callback);
        }
        return true;
    }
}
