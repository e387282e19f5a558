/*
 * Applies the presenter's load outcome to the detail activity. On success the article list is
 * shown; otherwise the list is hidden in favour of the error area with a message.
 */
package com.iflytek.readassistant.ui.column.hot.theme;

import android.view.View;

final class ColumnHotThemeLoadListener implements ColumnHotThemeCallback {
    final ColumnHotThemeDetailActivity activity;

    ColumnHotThemeLoadListener(ColumnHotThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void showList() {
        this.activity.articleListView.setVisibility(View.VISIBLE);
        this.activity.errorPart.setVisibility(View.GONE);
    }

    @Override
    public final void showError(boolean hasRetry, String errorDesc) {
        this.activity.articleListView.setVisibility(View.GONE);
        this.activity.errorPart.setVisibility(View.VISIBLE);
        // A null retry listener is passed when the error cannot be retried.
        this.activity.errorView.setErrorText(errorDesc).setRetryListener(hasRetry ? this.activity.retryListener : null);
    }

    @Override
    public final void showNetworkError() {
        this.activity.articleListView.setVisibility(View.GONE);
        this.activity.errorPart.setVisibility(View.VISIBLE);
        // A network error always offers retry, which reruns the activity's loadData.
        this.activity.errorView.setErrorText("网络未连接").setRetryListener(this.activity.retryListener);
    }
}
