/*
 * Callback that SubscribeInfoNotifier invokes with each subscription change it relays.
 */
package com.iflytek.readassistant.ui.main.explore.hot;

import com.iflytek.readassistant.dependency.model.SubscribeInfo;

/**
 * 订阅信息监听器。
 */
public interface SubscribeInfoListener {
    void onSubscribeChanged(SubscribeInfo subscribeInfo);
}
