/*
 * Retry button handler for the theme detail error view. It reruns loadData, which shows loading
 * again and requests a page with the presenter's current cursor.
 */
package com.iflytek.readassistant.ui.column.hot.theme;

import android.view.View;

final class ColumnHotThemeRetryListener implements View.OnClickListener {
    final ColumnHotThemeDetailActivity activity;

    ColumnHotThemeRetryListener(ColumnHotThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.loadData();
    }
}
