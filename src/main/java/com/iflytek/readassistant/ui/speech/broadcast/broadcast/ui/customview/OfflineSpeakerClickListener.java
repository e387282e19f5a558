/*
 * Handles a tap on one offline speaker cell. A downloaded speaker becomes the selection: its
 * audition text plays through the owner's edit controller, the grid is rebound and the external
 * listener is told. A speaker not yet downloaded gets a download request, unless a task for it is
 * already in progress.
 */
package com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.customview;

import android.app.Activity;
import android.view.View;

import com.iflytek.readassistant.base.download.model.DownloadTask;
import com.iflytek.readassistant.dependency.model.SpeakerInfo;
import com.iflytek.readassistant.ui.offline.OfflineManager;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 发音人单击事件监听者
 */
final class OfflineSpeakerClickListener implements View.OnClickListener {

    final OfflineSpeakerAdapter adapter;

    final SpeakerInfo speaker;

    OfflineSpeakerClickListener(OfflineSpeakerAdapter adapter, SpeakerInfo speaker) {
        this.adapter = adapter;
        this.speaker = speaker;
    }

    @Override
    public final void onClick(View v) {
        Logger.debug("OfflineSpeakerChoosePageView", "onClick() click speaker = " + speaker);
        if (OfflineManager.isDownloaded(speaker)) {
            // The selection is set before playing and refreshing so the rebind draws the badge on
            // this cell.
            adapter.owner.selectedSpeaker = speaker;
            // 选定并播放名字示例
            adapter.owner.editController.play(speaker.getAuditionText(), speaker);
            adapter.owner.refreshList();
            if (adapter.owner.speakerChooseListener != null) {
                adapter.owner.speakerChooseListener.onSpeakerSelected(speaker);
            }
        } else {
            // 如果正在下载，则不重复提示
            DownloadTask downloadTask = adapter.owner.downloadManager.getDownloadTask(speaker);
            if (downloadTask != null) {
                // These states mean a task is already queued, running or finished, so the tap does
                // nothing. Any other state, or no task at all, falls through to a new request.
                switch (downloadTask.getState()) {
                    case pending:
                    case started:
                    case waiting:
                    case running:
                    case success:
                        return;

                    default:
                        break;
                }
            }

            // The view's context must be an Activity for this cast. The callback starts the real
            // download once OfflineManager calls onCallbackStart.
            OfflineManager.requestDownload((Activity) adapter.owner.getContext(), speaker, new SpeakerDownloadCallback(adapter.owner, speaker));
        }
    }
}
