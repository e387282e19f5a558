package com.iflytek.readassistant.ui.main.article;

import com.iflytek.readassistant.base.contentlist.filter.ItemFilter;
import com.iflytek.readassistant.base.contentlist.model.ContentItem;

/** Matches the items whose view type is the Integer given as the second argument. */
final class PlaceholderViewCreator implements ItemFilter {
    final NewsListPresenter presenter;

    PlaceholderViewCreator(NewsListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final boolean matches(Object item, Object type) {
        return ((ContentItem) item).type == ((Integer) type).intValue();
    }
}
