package com.iflytek.readassistant.base.download.model;

/** States of a DownloadTask. */
public enum DownloadState {
    /** Created, not yet added. */
    pending,
    /** Added to the manager. */
    started,
    /** Queued behind other downloads. */
    waiting,
    running,
    success,
    stopped,
    error,
    removed
}
