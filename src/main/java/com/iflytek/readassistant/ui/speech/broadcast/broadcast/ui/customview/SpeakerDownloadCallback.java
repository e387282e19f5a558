/*
 * Links a download request to the offline chooser. When onCallbackStart is called, the download
 * for the stored speaker starts on the chooser's download manager, and its progress comes back
 * through the chooser's listener methods.
 */
package com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.customview;

import com.iflytek.readassistant.dependency.model.SpeakerInfo;
import com.iflytek.readassistant.ui.offline.DownloadActionCallback;

/**
 * 发音人下载回调
 */
final class SpeakerDownloadCallback implements DownloadActionCallback {

    final OfflineSpeakerChooseView chooseView;

    final SpeakerInfo speaker;

    SpeakerDownloadCallback(OfflineSpeakerChooseView chooseView, SpeakerInfo speaker) {
        this.chooseView = chooseView;
        this.speaker = speaker;
    }

    @Override
    public final void onCallbackStart() {
        chooseView.downloadManager.startDownload(speaker);
    }
}
