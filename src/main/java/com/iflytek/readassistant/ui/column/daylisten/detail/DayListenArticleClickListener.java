/*
 * Routes clicks from a day-listen article item's views to the listener held by that item view,
 * passing the item's article. Clicks are dropped when no listener is set or when they come from
 * any other view id.
 */
package com.iflytek.readassistant.ui.column.daylisten.detail;

import android.view.View;

import com.iflytek.readassistant.bookreader.R;

final class DayListenArticleClickListener implements View.OnClickListener {
    final DayListenArticleView articleView;

    DayListenArticleClickListener(DayListenArticleView view) {
        this.articleView = view;
    }

    @Override
    public final void onClick(View view) {
        // One listener serves both the root and the play part, so the clicked view's id picks
        // which callback runs.
        switch (view.getId()) {
            case R.id.day_listen_article_item_root:
                if (articleView.listener != null) {
                    articleView.listener.onItemClick(articleView.article);
                    return;
                }
                return;
            case R.id.day_listen_article_item_play_part:
                if (articleView.listener != null) {
                    articleView.listener.onPlayClick(articleView.article);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
