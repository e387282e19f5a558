package com.iflytek.readassistant.ui.main.explore.detail;

import android.view.View;

/**
 * Click on the subscription header of its own detail page: takes the click, so the header does
 * not open this page again (SubscribeInfoView's own click opens the detail page).
 */
final class SubscribeInfoClickListener implements View.OnClickListener {
    final SubscribeDetailActivity activity;

    SubscribeInfoClickListener(SubscribeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
