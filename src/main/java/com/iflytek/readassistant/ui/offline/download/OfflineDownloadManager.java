package com.iflytek.readassistant.ui.offline.download;

import com.iflytek.readassistant.base.download.model.DownloadTask;
import com.iflytek.readassistant.dependency.model.SpeakerInfo;
import com.iflytek.readassistant.ui.offline.ui.OfflineDownloadListener;

/**
 * Downloads of offline voice packages. The voice list of this app carries no package address
 * for any voice, so a download cannot start: the listener is told so.
 */
public final class OfflineDownloadManager {
    private OfflineDownloadListener listener;

    public void setDownloadListener(OfflineDownloadListener listener) {
        this.listener = listener;
    }

    /** The running or finished download of the voice; none is ever started, see the class. */
    public DownloadTask getDownloadTask(SpeakerInfo speaker) {
        return null;
    }

    public void startDownload(SpeakerInfo speaker) {
        if (listener != null) {
            listener.onDownloadError(speaker, "300006");
            listener.onToast("该发音人暂无离线资源");
        }
    }
}
