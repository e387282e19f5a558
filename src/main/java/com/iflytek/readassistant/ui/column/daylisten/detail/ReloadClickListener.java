/*
 * Reloads the activity's column articles on click, and does nothing while the activity has no
 * column.
 */
package com.iflytek.readassistant.ui.column.daylisten.detail;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {

    final DayListenArticleActivity activity;

    ReloadClickListener(DayListenArticleActivity a) {
        activity = a;
    }

    @Override
    public final void onClick(View view) {
        if (activity.column != null) {
            activity.presenter.loadArticles(activity.column.getColumnId());
        }
    }
}
