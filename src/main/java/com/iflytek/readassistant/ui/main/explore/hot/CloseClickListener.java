package com.iflytek.readassistant.ui.main.explore.hot;

import android.view.View;

import com.iflytek.readassistant.business.subscribe.NameRegistry;
import com.iflytek.readassistant.business.subscribe.SubscribeManager;
import com.iflytek.readassistant.dependency.model.SubscribeInfo;

final class CloseClickListener implements View.OnClickListener {
    final SubscribeHintListener listener;
    final SubscribeInfo subscribeInfo;

    CloseClickListener(SubscribeHintListener subscribeHintListener, SubscribeInfo subscribeInfo) {
        this.listener = subscribeHintListener;
        this.subscribeInfo = subscribeInfo;
    }

    @Override
    public final void onClick(View v) {
        // Hides whatever the state. The name goes to NameRegistry only while still unsubscribed, so
        // refreshData will not request that name again.
        this.listener.hintView.setVisibility(View.GONE);
        if (!SubscribeManager.getInstance().isSubscribed(this.subscribeInfo)) {
            NameRegistry.getInstance().addName(this.subscribeInfo.getName());
        }
    }
}
