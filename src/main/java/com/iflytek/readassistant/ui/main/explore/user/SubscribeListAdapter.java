/*
 * Holds the subscription rows behind a list view. `setItems` either replaces the held rows or adds
 * to them, then tells the list to redraw. `getView` reuses a recycled `SubscribeInfoView` when it
 * is handed one and otherwise builds a new one. Before binding a row's data it gives the view the
 * source type fixed in the constructor.
 */
package com.iflytek.readassistant.ui.main.explore.user;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.iflytek.readassistant.dependency.model.SubscribeInfo;
import com.iflytek.readassistant.ui.main.explore.hot.SubscribeInfoView;

import java.util.ArrayList;
import java.util.List;

/** Rows of subscriptions, each a SubscribeInfoView (follow button, tap opens the detail page). */
public final class SubscribeListAdapter extends BaseAdapter {
    /**
     * The adapter's own list: `addAll` copies the passed elements in, so later adding to or
     * removing from the caller's list does not change these rows.
     */
    private final List<SubscribeInfo> items = new ArrayList<SubscribeInfo>();
    private final int sourceType;

    public SubscribeListAdapter(int sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * With `append` false the old rows are dropped first. A null list then leaves the adapter
     * empty, or unchanged when appending. Observers are notified in every case.
     */
    public void setItems(List<SubscribeInfo> list, boolean append) {
        if (!append) {
            items.clear();
        }
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public SubscribeInfo getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The `instanceof` check means a recycled view of any other type is never cast but
        // replaced. The source type is set on every bind, reused views included, before the row's
        // data is bound.
        SubscribeInfoView view = convertView instanceof SubscribeInfoView ? (SubscribeInfoView) convertView
                : new SubscribeInfoView(parent.getContext());
        view.setSourceType(sourceType);
        view.bindData(getItem(position));
        return view;
    }
}
