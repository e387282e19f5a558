/*
 * Matches list items whose view type, as computed by ArticleViewTypes, is 0 or 6;
 * LocalSearchPresenter uses a match to stop paging.
 */
package com.iflytek.readassistant.ui.search.presenter;

import com.iflytek.readassistant.base.contentlist.filter.ItemFilter;
import com.iflytek.readassistant.base.contentlist.model.ContentItem;
import com.iflytek.readassistant.ui.main.article.view.ArticleViewTypes;

/**
 * Item过滤器<br/>
 * 匹配视图类型为 0 或 6 的条目
 */
final class ResultItemFilter implements ItemFilter {
    /**
     * The presenter is stored, but matches never reads it.
     */
    final LocalSearchPresenter presenter;
    ResultItemFilter(LocalSearchPresenter localSearchPresenter) {
        this.presenter = localSearchPresenter;
    }

    @Override
    public boolean matches(Object item, Object other) {
        // The second argument is ignored, and a null item never matches.
        ContentItem item1 = (ContentItem) item;
        if (item1 != null) {
            int type = ArticleViewTypes.getViewType(item1);
            if (type == 0 || 6 == type) {
                return true;
            }
        }
        return false;
    }
}
