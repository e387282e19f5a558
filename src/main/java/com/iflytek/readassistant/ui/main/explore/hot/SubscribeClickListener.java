/*
 * Toggles the subscription shown in the hint. After recording two click statistics, it asks
 * SubscribeManager for the current state and then either unsubscribes or subscribes, setting the
 * button's selected look before the manager call.
 */
package com.iflytek.readassistant.ui.main.explore.hot;

import android.view.View;

import com.iflytek.readassistant.business.stats.umeng.DefaultUmengEventHelper;
import com.iflytek.readassistant.business.subscribe.SubscribeManager;
import com.iflytek.readassistant.dependency.model.SubscribeInfo;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;

final class SubscribeClickListener implements View.OnClickListener {
    final SubscribeHintListener listener;
    final SubscribeInfo subscribeInfo;

    SubscribeClickListener(SubscribeHintListener subscribeHintListener, SubscribeInfo subscribeInfo) {
        this.listener = subscribeHintListener;
        this.subscribeInfo = subscribeInfo;
    }

    @Override
    public final void onClick(View v) {
        DefaultUmengEventHelper.recordEvent("broadcast_subscribe_guide_click");

        DataStatisticsHelper.recordOpEvent("FT02009");

        // The choice follows SubscribeManager rather than subscribeInfo.isSubscribed(). The flag
        // itself is updated in SubscribeHintView.onEventMainThread when a SubscriptionRoute with
        // the same id arrives.
        if (SubscribeManager.getInstance().isSubscribed(this.subscribeInfo)) {
            this.listener.hintView.subscribeButton.setSelected(false);
            SubscribeManager.getInstance().unsubscribe(this.subscribeInfo);

        } else {
            this.listener.hintView.subscribeButton.setSelected(true);
            SubscribeManager.getInstance().subscribe(this.subscribeInfo);
        }
    }
}
