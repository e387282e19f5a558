/*
 * Matches list items whose ArticleViewTypes view type is 0; the list presenter uses it to test
 * whether any such item exists.
 */
package com.iflytek.readassistant.ui.main.article;

import com.iflytek.readassistant.base.contentlist.filter.ItemFilter;
import com.iflytek.readassistant.base.contentlist.model.ContentItem;
import com.iflytek.readassistant.ui.main.article.view.ArticleViewTypes;

final class DividerFilter implements ItemFilter {
    final HomeArticleListPresenter presenter;

    DividerFilter(HomeArticleListPresenter listPresenter) {
        presenter = listPresenter;
    }

    @Override
    public final boolean matches(Object o, Object o1) {
        // The second argument is ignored, and null items never match.
        ContentItem item = (ContentItem) o;
        return (item != null && ArticleViewTypes.getViewType(item) == 0);
    }
}
