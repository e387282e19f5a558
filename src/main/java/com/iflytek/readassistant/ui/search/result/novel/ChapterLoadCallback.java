/*
 * Receives the outcome of a chapter analysis started from a tapped novel and turns it into
 * playback. onStart shows the loading dialog. onUpdate treats the analysis as finished and builds
 * a play list from the item and its analyzer, while onStop treats it as a failure. Both end paths
 * dismiss the dialog first, then return quietly if the adapter's shared canceled flag is set, so a
 * cancelled load neither starts playback nor shows an error.
 */
package com.iflytek.readassistant.ui.search.result.novel;

import com.iflytek.readassistant.base.navigation.ActivityNavigator;
import com.iflytek.readassistant.business.data.metadata.NovelDataUtils;
import com.iflytek.readassistant.business.novel.analyze.ChapterAnalyzer;
import com.iflytek.readassistant.business.text.source.ContentCallback;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastControllerImpl;
import com.iflytek.readassistant.business.speech.document.DocumentSource;
import com.iflytek.readassistant.dependency.model.NovelItem;
import com.iflytek.readassistant.ui.dialog.LoadingDialog;
import com.iflytek.readassistant.ui.document.handler.PlayListResult;
import com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.activity.BroadcastActivity;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.toast.ToastUtils;

final class ChapterLoadCallback implements ContentCallback {
    final LoadingDialog loadingDialog;
    final NovelItem item;
    final ChapterAnalyzer resolvedData;
    final LocalNovelSearchAdapter adapter;
    ChapterLoadCallback(LocalNovelSearchAdapter adapter, LoadingDialog loadingDialog, NovelItem item, ChapterAnalyzer resolvedData) {
        this.adapter = adapter;
        this.loadingDialog = loadingDialog;
        this.item = item;
        this.resolvedData = resolvedData;
    }

    @Override
    public final void onStart() {
        loadingDialog.show();
    }

    @Override
    public final void onUpdate() {
        loadingDialog.dismiss();
        if (adapter.canceled) {
            Logger.debug("LocalNovelsSearchAdapter",
                    "onChapterResolved()| is canceled");
            return;
        }

        // resolvedData is the same analyzer whose analyze call led here, so the result is read
        // from it rather than passed into onUpdate.
        PlayListResult result = NovelDataUtils.buildDocumentItem(item, resolvedData);
        if (CollectionUtils.isEmpty(result.documents)) {// 剔除空的文档
            Logger.debug("LocalNovelsSearchAdapter",
                    "onChapterResolved()| item is null");
            ToastUtils.show(adapter.context, "获取播报内容失败");
            return;
        }

        // Playback starts at result.index within the document list, and only then is the broadcast
        // screen opened on the adapter's context.
        DocumentBroadcastControllerImpl.getInstance().broadcast(result.documents, result.index, DocumentSource.FILE_DOC);
        ActivityNavigator.startActivity(adapter.context, BroadcastActivity.class, null);

    }

    @Override
    public final void onStop() {
        loadingDialog.dismiss();
        if (adapter.canceled) {
            Logger.debug("LocalNovelsSearchAdapter", "onError()| is canceled");
            return;
        }
        ToastUtils.show(adapter.context, "获取章节列表失败");
    }
}
