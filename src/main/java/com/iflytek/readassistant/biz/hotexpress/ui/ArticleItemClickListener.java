/*
 * Click handler shared by the root and play-button views of one article row. It sends the row's
 * current item to the row's listener: a root click opens the detail page and a play-area click
 * plays that article.
 */
package com.iflytek.readassistant.biz.hotexpress.ui;

import android.view.View;

import com.iflytek.readassistant.bookreader.R;

final class ArticleItemClickListener implements View.OnClickListener {
    final HotExpressArticleItemView itemView;

    ArticleItemClickListener(HotExpressArticleItemView view) {
        this.itemView = view;
    }

    @Override
    public final void onClick(View v) {
        // Dispatches on the clicked view's id. Clicks are dropped when no listener has been set,
        // and ids other than the two registered views are ignored.
        switch (v.getId()) {
            case R.id.layout_hot_express_item_root:
                if (itemView.listener != null) {
                    itemView.listener.onOpenDetail(itemView.item);
                }
                break;
            case R.id.layout_hot_express_item_play_wrapper:
                if (itemView.listener != null) {
                    itemView.listener.onPlay(itemView.item);
                }
                break;
            default:
                break;
        }
    }
}
