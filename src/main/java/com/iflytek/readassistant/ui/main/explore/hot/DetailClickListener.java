/*
 * Opens SubscribeDetailActivity for the SubscribeInfo bound when the hint was shown, starting it
 * from the hint view's context through ActivityNavigator.
 */
package com.iflytek.readassistant.ui.main.explore.hot;

import android.content.Intent;
import android.view.View;

import com.iflytek.readassistant.base.navigation.ActivityNavigator;
import com.iflytek.readassistant.dependency.model.SubscribeInfo;
import com.iflytek.readassistant.ui.main.explore.detail.SubscribeDetailActivity;

final class DetailClickListener implements View.OnClickListener {
    final SubscribeHintListener listener;
    final SubscribeInfo subscribeInfo;

    DetailClickListener(SubscribeHintListener subscribeHintListener, SubscribeInfo subscribeInfo) {
        this.listener = subscribeHintListener;
        this.subscribeInfo = subscribeInfo;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(this.listener.hintView.getContext(), SubscribeDetailActivity.class);
        // Uses the key EXTRA_SUBSCRIBE_INFO, the same key SubscribeInfoView puts into its Bundle
        // when it opens this activity.
        intent.putExtra("EXTRA_SUBSCRIBE_INFO", this.subscribeInfo);
        ActivityNavigator.startActivity(this.listener.hintView.getContext(), intent);
    }
}
