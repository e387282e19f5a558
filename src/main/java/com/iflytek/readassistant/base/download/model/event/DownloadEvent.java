package com.iflytek.readassistant.base.download.model.event;

import com.iflytek.readassistant.base.download.model.DownloadState;
import com.iflytek.readassistant.base.download.model.DownloadTask;

/** A change of a download, posted on EventBusType.DOWNLOAD. */
public final class DownloadEvent {
    private final DownloadState state;
    private final DownloadTask task;
    private final String errorCode;

    public DownloadEvent(DownloadState state, DownloadTask task, String errorCode) {
        this.state = state;
        this.task = task;
        this.errorCode = errorCode;
    }

    public DownloadState getState() {
        return state;
    }

    public DownloadTask getTask() {
        return task;
    }

    /** Set with DownloadState.error: see the codes in DownloadManager. */
    public String getErrorCode() {
        return errorCode;
    }
}
