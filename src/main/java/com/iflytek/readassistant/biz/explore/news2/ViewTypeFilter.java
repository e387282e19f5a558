/*
 * Item filter that matches a content item whose type equals the Integer given as the second
 * argument; NewsListPresenter uses it with 2 to remove its divider placeholders.
 */
package com.iflytek.readassistant.biz.explore.news2;

import com.iflytek.readassistant.base.contentlist.filter.ItemFilter;
import com.iflytek.readassistant.base.contentlist.model.ContentItem;

final class ViewTypeFilter
        implements ItemFilter {

    final NewsListPresenter presenter;

    @Override
    public final boolean matches(Object obj, Object obj1) {
        obj = (ContentItem) obj;
        return ((ContentItem) (obj)).type == ((Integer) obj1).intValue();
    }

    ViewTypeFilter(NewsListPresenter newsListPresenter) {
        presenter = newsListPresenter;
    }
}
