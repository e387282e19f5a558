/*
 * Retry button handler for the detail page's error view; a click asks the activity's presenter to
 * refresh again, the same call onCreate makes at startup.
 */
package com.iflytek.readassistant.biz.hotexpress.ui;

import android.view.View;

final class DetailRetryListener implements View.OnClickListener {
    final HotExpressDetailActivity activity;

    DetailRetryListener(HotExpressDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.presenter.refresh();
    }
}
