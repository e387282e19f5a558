package com.iflytek.readassistant.ui.main.settings.usershare;

/** Loading of a share card's article, as its screen shows it. */
public interface ShareLoadingListener {
    void onLoadingStart(String message);

    void onLoadingEnd();

    void onLoadFailed(String message);
}
