/*
 * Chapter-analysis callback used by FileDocumentHandler.playBackground. When analysis finishes, it
 * turns the document and the analyzer's chapters into readables plus a start index and hands them
 * to the shared document broadcast controller. Empty content, or no network outside offline mode,
 * ends in a toast instead. A failed analysis also ends in a toast, and other callback events keep
 * the adapter base behaviour.
 */
package com.iflytek.readassistant.ui.novel;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.business.novel.analyze.ChapterAnalyzer;
import com.iflytek.readassistant.business.text.source.ContentCallbackAdapter;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastControllerImpl;
import com.iflytek.readassistant.business.speech.document.DocumentSource;
import com.iflytek.readassistant.business.speech.document.readable.ReadableConvertHelper;
import com.iflytek.readassistant.dependency.model.NovelItem;
import com.iflytek.readassistant.ui.document.handler.PlayListResult;
import com.iflytek.readassistant.ui.offline.OfflineManager;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.net.NetworkUtils;
import com.iflytek.ys.core.util.toast.ToastUtils;

import java.util.Collection;

final class PlayBackgroundCallback extends ContentCallbackAdapter {
    final FileDocumentHandler handler;
    final NovelItem document;
    final ChapterAnalyzer resolver;

    PlayBackgroundCallback(FileDocumentHandler handler, NovelItem document, ChapterAnalyzer resolver) {
        this.handler = handler;
        this.document = document;
        this.resolver = resolver;
    }

    @Override
    public final void onUpdate() {
        String tag = "FileDocumentHandler";
        PlayListResult item = new PlayListResult();
        // The readables depend on the resolver's chapters, while the start index is computed from
        // the document alone.
        item.documents = ReadableConvertHelper.buildReadableList(this.document, this.resolver);
        item.index = ReadableConvertHelper.getReadableIndex(this.document);
        if (CollectionUtils.isEmpty((Collection) item.documents)) {
            Logger.log(tag, "playBackground()| item is null");
            ToastUtils.show(ReadAssistantApp.getAppContext(), "获取播报内容失败");
        } else if (NetworkUtils.isNetworkAvailable() || OfflineManager.isOfflineMode()) {
            DocumentBroadcastControllerImpl.getInstance().broadcast(item.documents, item.index, DocumentSource.FILE_DOC);
        } else {
            Logger.log(tag, "playBackground()| offline mode and network not available");
            ToastUtils.show(ReadAssistantApp.getAppContext(), "网络未连接，无法在线朗读");
        }
    }

    @Override
    public final void onStop() {
        ToastUtils.show(ReadAssistantApp.getAppContext(), "解析章节内容失败");
    }
}
