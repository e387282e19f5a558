/*
 * Holds a header row (view type 0) and an article list row (view type 1) for the browser page,
 * with a delegate for each type. setHeaderView inserts its row at the front and setArticleList
 * appends its row at the end, each after a removeItems call for its type.
 */
package com.iflytek.readassistant.ui.browser;

import android.widget.FrameLayout;

import com.iflytek.readassistant.base.view.adapter.BaseListAdapter;
import com.iflytek.readassistant.base.view.adapter.ListItem;
import com.iflytek.readassistant.dependency.model.CardsInfo;

import java.util.ArrayList;
import java.util.List;

public final class BrowserListAdapter extends BaseListAdapter {
    /**
     * HeaderViewFactory.createView returns this view, so it must be set before the header row is
     * laid out.
     */
    FrameLayout headerView;
    public final void setHeaderView(FrameLayout view, BrowserData data) {
        headerView = view;
        removeItems(0);
        ListItem item = new ListItem(0, data);
        items.add(0, item);
        notifyDataSetChanged();
    }
	public BrowserListAdapter() {
		// Stable ids depend on getItemId below.
		setHasStableIds(true);
		addDelegate(0, new HeaderViewFactory(this));
		addDelegate(1, new ArticleItemFactory(this));
		setItems(new ArrayList());
	}
	public final void setArticleList(List<CardsInfo> list) {
        removeItems(1);
        ListItem item = new ListItem(1, list);
        items.add(item);
        notifyDataSetChanged();
    }
	@Override
	public final long getItemId(int position) {
		// the header keeps a fixed id, other items are identified by their data
		if (position == 0) {
			// Position 0 always gets id 1024. Every other position uses its data's hashCode, or
			// the ListItem's own hashCode when the data is null.
			return 1024;
		}
		ListItem item = items.get(position);
		Object data = item.getData();
		return data != null ? (long) data.hashCode() : item.hashCode();
	}
}
