package com.iflytek.readassistant.ui.main.explore.hot;

/** Told when the follow button of a SubscribeInfoView changed the subscription. */
public interface SubscribeInfoCallback {
    void onSubscribeStateChanged();
}
