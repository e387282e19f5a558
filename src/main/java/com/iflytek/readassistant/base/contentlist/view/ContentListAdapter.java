/*
 * Lets a content list hand its adapter the pull listener, the visible-rows view, and the shared
 * item list with its category; clearData is the counterpart of setData.
 */
package com.iflytek.readassistant.base.contentlist.view;

import com.iflytek.readassistant.base.contentlist.data.ContentItemList;
import com.iflytek.readassistant.base.contentlist.listener.ContentListListener;
import com.iflytek.readassistant.base.contentlist.model.ContentItem;

/** What a content list needs of its adapter. */
public interface ContentListAdapter<C, D> {
    void setListener(ContentListListener<C> listener);

    void setListView(ContentListEvent listView);

    void setData(C category, ContentItemList<ContentItem<D>> items);

    void clearData();
}
