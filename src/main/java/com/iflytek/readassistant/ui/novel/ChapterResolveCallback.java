/*
 * Drives the loading dialog of NovelDetailActivity through a chapter resolve. The dialog shows on
 * start and is dismissed on either outcome. On success the activity's novel item and the
 * resolver's chapters become a playable list, which is handed to the shared document broadcast
 * controller at its read index before BroadcastActivity opens. The activity's canceled flag
 * suppresses both the playback and the failure toast.
 */
package com.iflytek.readassistant.ui.novel;

import com.iflytek.readassistant.base.navigation.ActivityNavigator;
import com.iflytek.readassistant.business.data.metadata.NovelDataUtils;
import com.iflytek.readassistant.business.novel.analyze.ChapterAnalyzer;
import com.iflytek.readassistant.business.text.source.ContentCallback;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastControllerImpl;
import com.iflytek.readassistant.business.speech.document.DocumentSource;
import com.iflytek.readassistant.ui.document.LoadingDialog;
import com.iflytek.readassistant.ui.document.handler.PlayListResult;
import com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.activity.BroadcastActivity;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.Collection;

final class ChapterResolveCallback implements ContentCallback {
    final NovelDetailActivity activity;
    final LoadingDialog dialog;
    final ChapterAnalyzer resolver;

    ChapterResolveCallback(NovelDetailActivity activity, LoadingDialog dialog, ChapterAnalyzer resolver) {
        this.activity = activity;
        this.dialog = dialog;
        this.resolver = resolver;
    }

    @Override
    public final void onStart() {
        this.dialog.show();
    }

    @Override
    public final void onUpdate() {
        this.dialog.dismiss();
        // The dialog is dismissed before this check, so a canceled resolve still closes it, and
        // the canceled result is only logged.
        if (this.activity.canceled) {
            Logger.log("NovelDetailActivity", "onChapterResolved()| is canceled");
            return;
        }
        PlayListResult listResult = NovelDataUtils.buildDocumentItem(this.activity.novelItem, this.resolver);
        // An empty or missing readable list means there is nothing to play, so the user gets a
        // toast and stays on this screen.
        if (CollectionUtils.isEmpty((Collection) listResult.readables)) {
            Logger.log("NovelDetailActivity", "onChapterResolved()| item is null");
            this.activity.showToast("获取播报内容失败");
            return;
        }
        // Playback starts before navigation, so the broadcast screen opens after the controller
        // has already been given the list.
        DocumentBroadcastControllerImpl.getInstance().broadcast(listResult.readables, listResult.readIndex, DocumentSource.FILE_DOC);
        ActivityNavigator.startActivity(this.activity, BroadcastActivity.class, null);
    }

    @Override
    public final void onStop() {
        this.dialog.dismiss();
        if (this.activity.canceled) {
            Logger.log("NovelDetailActivity", "onError()| is canceled");
        } else {
            this.activity.showToast("获取章节列表失败");
        }
    }
}
