/*
 * Receives progress callbacks from the ChapterAnalyzer that starts when a shelf item is tapped,
 * and turns the result into either playback or an error message. onStart shows the loading dialog.
 * onUpdate and onStop both dismiss it first, then check the adapter's canceled flag, so a result
 * that arrives after a cancel is only logged. On success the resolved documents go to the
 * broadcast controller and the broadcast screen is opened.
 */
package com.iflytek.readassistant.ui.main.document.filedoc;

import com.iflytek.readassistant.business.novel.analyze.ChapterAnalyzer;
import com.iflytek.readassistant.business.text.source.ContentCallback;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastControllerImpl;
import com.iflytek.readassistant.business.speech.document.DocumentSource;
import com.iflytek.readassistant.base.navigation.ActivityNavigator;
import com.iflytek.readassistant.dependency.model.NovelItem;
import com.iflytek.readassistant.ui.dialog.LoadingDialog;
import com.iflytek.readassistant.ui.document.handler.PlayListResult;
import com.iflytek.readassistant.business.data.metadata.NovelDataUtils;
import com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.activity.BroadcastActivity;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.toast.ToastUtils;

final class ChapterResolveCallback implements ContentCallback {

    /**
     * Kept so onUpdate can build the play list from the same analyzer that reported completion.
     */
    final ChapterAnalyzer resolveTask;
    final FileDocAdapter adapter;

    final NovelItem item;

    final LoadingDialog dialog;

    ChapterResolveCallback(FileDocAdapter adapter,
                           LoadingDialog dialog,
                           NovelItem item, ChapterAnalyzer resolveTask) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.item = item;
        this.resolveTask = resolveTask;
    }

    @Override
    public final void onStart() {
        dialog.show();
    }

    /**
     * The success path, which runs once chapters are resolved.
     */
    @Override
    public final void onUpdate() {
        dialog.dismiss();
        if (adapter.canceled) {
            Logger.d("FileDocItemAdapter", "onChapterResolved()| is canceled");
            return;
        }
        // Combines the item with the analyzer's chapters. result.index is passed through unchanged
        // as the starting position within result.documents.
        PlayListResult result = NovelDataUtils.buildDocumentItem(item,
                resolveTask);
        // An empty document list leaves nothing to read aloud, so only a toast is shown and no
        // screen is opened.
        if (CollectionUtils.isEmpty(result.documents)) {
            Logger.d("FileDocItemAdapter", "onChapterResolved()| item is null");
            ToastUtils.show(adapter.context, "获取播报内容失败");
        } else {
            DocumentBroadcastControllerImpl
                    .getInstance()
                    .broadcast(
                            result.documents,
                            result.index,
                            DocumentSource.FILE_DOC);

            // Started with no extras bundle, after the documents have been handed to the
            // controller.
            ActivityNavigator.startActivity(
                    adapter.context, BroadcastActivity.class,
                    null);
        }
    }

    /**
     * The failure path. Unless the user canceled, it reports that the chapter list could not be
     * obtained, through the adapter's toast.
     */
    @Override
    public final void onStop() {
        dialog.dismiss();
        if (adapter.canceled) {
            Logger.d("FileDocItemAdapter", "onError()| is canceled");

        } else {
            adapter.showError("获取章节列表失败");
        }
    }
}
