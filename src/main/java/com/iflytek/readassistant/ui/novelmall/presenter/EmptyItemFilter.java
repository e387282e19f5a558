package com.iflytek.readassistant.ui.novelmall.presenter;

import com.iflytek.readassistant.base.contentlist.filter.ItemFilter;
import com.iflytek.readassistant.base.contentlist.model.ContentItem;

/** Matches the items of the view type given as argument (the empty-list placeholders). */
final class EmptyItemFilter implements ItemFilter {
    final NovelMallSectionList list;

    EmptyItemFilter(NovelMallSectionList list) {
        this.list = list;
    }

    @Override
    public boolean matches(Object item, Object arg) {
        return item instanceof ContentItem && arg instanceof Integer && ((ContentItem<?>) item).type == (Integer) arg;
    }
}
