package com.iflytek.readassistant.ui.offline;

/** Told when a requested offline voice download may start. */
public interface DownloadActionCallback {
    void onCallbackStart();
}
