/*
 * Item filter used by NewsListPresenter.isContentEmpty to find article entries by view type; it
 * ignores its second argument.
 */
package com.iflytek.readassistant.biz.explore.news2;

import com.iflytek.readassistant.base.contentlist.filter.ItemFilter;
import com.iflytek.readassistant.base.contentlist.model.ContentItem;
import com.iflytek.readassistant.ui.main.article.view.ArticleViewTypes;

/**
 * 在新闻流中，匹配文章类条目
 */
final class NewsTypeFilter implements ItemFilter {
    final NewsListPresenter presenter;

    NewsTypeFilter(NewsListPresenter newslistpresenter) {
        super();
        presenter = newslistpresenter;
    }

    @Override
    public final boolean matches(Object obj, Object obj1) {
        ContentItem contentitem = (ContentItem) obj;
        if (contentitem != null) {
            int i = ArticleViewTypes.getViewType(contentitem);
            // Only these four view types count as articles. Any other view type, and a null item,
            // does not match.
            if (i == 0 || 13 == i || 14 == i || 17 == i) {
                return true;
            }
        }
        return false;
    }
}
