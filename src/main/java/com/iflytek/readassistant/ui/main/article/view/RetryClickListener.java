/*
 * Retry click that asks the adapter's listener for a pull-down refresh, passing true, when a
 * listener is set. The statistics event is recorded on every click, even when no listener exists.
 */
package com.iflytek.readassistant.ui.main.article.view;

import android.view.View;

import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;

final class RetryClickListener implements View.OnClickListener {
    final ArticleContentAdapter adapter;

    RetryClickListener(ArticleContentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onPullDown(true);
        }
        DataStatisticsHelper.recordOpEvent("FT03040");
    }
}
