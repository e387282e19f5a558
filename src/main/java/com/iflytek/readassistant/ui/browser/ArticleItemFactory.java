/*
 * Supplies the list views for article rows: createView builds a new RelatedArticleView, and
 * bindView gives it the row's data as its card list and then reapplies the current skin.
 */
package com.iflytek.readassistant.ui.browser;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.base.view.adapter.ItemViewDelegate;
import com.iflytek.readassistant.ui.article.related.RelatedArticleView;
import com.iflytek.ys.common.skin.manager.SkinAttrBuilder;

import java.util.List;

final class ArticleItemFactory implements ItemViewDelegate {
    final BrowserListAdapter adapter;
    ArticleItemFactory(BrowserListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final View createView(Context p1, ViewGroup p2) {
        return new RelatedArticleView(p1);
    }

    @Override
    public final void bindView(View p1, Object p2) {
        RelatedArticleView view = (RelatedArticleView) p1;
        // setArticleList stores a List of CardsInfo as the data for view type 1, so this cast
        // holds for rows added that way.
        view.setCards((List) p2);
        SkinAttrBuilder.with(view).apply(true);
    }
}
