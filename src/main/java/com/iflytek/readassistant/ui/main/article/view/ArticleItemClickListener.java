/*
 * Click handler for one article row, holding the adapter, the row's document item and its card. A
 * root click opens the item through the adapter. It then records a view-detail event for search
 * lists, or an article-click event for the card's first article in any other list. A
 * picture-wrapper click plays the item, and records a play event only for search lists. Other view
 * ids do nothing.
 */
package com.iflytek.readassistant.ui.main.article.view;

import android.view.View;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.data.model.DocumentItem;
import com.iflytek.readassistant.business.reporting.RecommendStatisticsHelper;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.ui.main.article.model.ArticleSourceType;

final class ArticleItemClickListener implements View.OnClickListener {
    final ArticleContentAdapter adapter;
    private DocumentItem article;
    private CardsInfo item;

    public ArticleItemClickListener(ArticleContentAdapter adapter, DocumentItem article, CardsInfo cardsInfo) {
        this.adapter = adapter;
        this.article = article;
        this.item = cardsInfo;
    }

    @Override
    public final void onClick(View view) {
        switch(view.getId()) {
            case R.id.fl_view_article_item_root:
                ArticleContentAdapter.handleItemClick(adapter, article);
                if (adapter.category == ArticleSourceType.search) {
                    ArticleContentAdapter.recordViewDetailEvent(this.item);
                }else{
                    // A null card reports a null article to the statistics helper instead of
                    // throwing.
                    RecommendStatisticsHelper.getInstance().recordArticleClickEvent(item == null ? null : item.getFirstArticle());
                }
                break;
            case R.id.fl_layout_article_item_article_pic_wrapper:
                // Play goes through an adapter instance method, while opening on the root uses the
                // adapter's static helper with the adapter passed in.
                adapter.handlePlayItem(article);
                if (adapter.category == ArticleSourceType.search) {
                    ArticleContentAdapter.recordPlayClickEvent(this.item);
                }
                break;
            default:
                break;
        }
    }
}
