/*
 * Adapts a list of ListItems to a RecyclerView. Each item's type picks both its view type and the
 * ItemViewDelegate that creates and binds its row. Delegates are added by type before the list is
 * shown. setItems keeps the caller's list, so removeItems and outside changes act on the same
 * list, and notifying is left to the caller.
 */
package com.iflytek.readassistant.base.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;
import java.util.List;

/**
 * RecyclerView adapter over ListItems; each item type is drawn by the delegate added for it.
 */
public abstract class BaseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final SparseArray<ItemViewDelegate> delegates = new SparseArray<ItemViewDelegate>();
    protected List<ListItem> items;

    public void setItems(List<ListItem> items) {
        // Keeps the caller's list, not a copy.
        this.items = items;
    }

    public void addDelegate(int type, ItemViewDelegate delegate) {
        // A second delegate for the same type replaces the first.
        delegates.put(type, delegate);
    }

    /** Removes every item of the type (notifying is left to the caller). */
    public void removeItems(int type) {
        for (Iterator<ListItem> it = items.iterator(); it.hasNext(); ) {
            if (it.next().getType() == type) {
                it.remove();
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows before setItems.
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each view type in the list needs a delegate; a type with none gives a null delegate
        // here.
        View view = delegates.get(viewType).createView(parent.getContext(), parent);
        // ViewHolder is abstract, so an empty subclass wraps the delegate's view.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ListItem item = items.get(position);
        delegates.get(item.getType()).bindView(holder.itemView, item.getData());
    }
}
