/*
 * Callbacks for each stage of an offline voice download, keyed by speaker, plus hint and toast
 * messages. OfflineDownloadManager calls onDownloadStarted, onDownloadRunning, onDownloadSuccess,
 * onDownloadError and onToast, but implementers must still define every method.
 */
package com.iflytek.readassistant.ui.offline.ui;

import com.iflytek.readassistant.dependency.model.SpeakerInfo;

/** Progress of offline voice downloads, as OfflineDownloadManager reports it. */
public interface OfflineDownloadListener {
    void onStartDownload(SpeakerInfo speaker);

    void onDownloadWaiting(SpeakerInfo speaker);

    void onDownloadWaitingMessage(String msg);

    void onDownloadPending(SpeakerInfo speaker);

    void onDownloadStarted(SpeakerInfo speaker);

    void onDownloadRunning(SpeakerInfo speaker);

    void onDownloadStopped(SpeakerInfo speaker);

    void onDownloadRemoved(SpeakerInfo speaker);

    void onDownloadSuccess(SpeakerInfo speaker);

    void onDownloadError(SpeakerInfo speaker, String errorCode);

    void onDownloadWaitingHint();

    void refreshUI2();

    void onToast(String msg);
}
