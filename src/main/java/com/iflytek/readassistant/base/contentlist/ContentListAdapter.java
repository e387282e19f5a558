/*
 * Base list adapter that shows the rows of a ContentItemList set through setData, and holds the
 * category, the pull listener and the visible-rows view that the list hands it. getCount works
 * with no data set, while getItem and getItemId assume data and an in-range position. Subclasses
 * supply the row views and may supply stable ids.
 */
package com.iflytek.readassistant.base.contentlist;

import android.content.Context;
import android.widget.BaseAdapter;

import com.iflytek.readassistant.base.contentlist.data.ContentItemList;
import com.iflytek.readassistant.base.contentlist.listener.ContentListListener;
import com.iflytek.readassistant.base.contentlist.model.ContentItem;
import com.iflytek.readassistant.base.contentlist.view.ContentListEvent;

/**
 * Base of the list adapters of content lists: rows are the items of the list's ContentItemList.
 */
public abstract class ContentListAdapter<C, D> extends BaseAdapter
        implements com.iflytek.readassistant.base.contentlist.view.ContentListAdapter<C, D> {
    public Context context;
    protected C category;
    /**
     * The very list object passed to setData, so items the presenter adds appear here after
     * notifyDataSetChanged.
     */
    public ContentItemList<ContentItem<D>> dataSource;
    protected ContentListEvent listView;
    protected ContentListListener<C> listener;

    /** For subclasses that keep their own context. */
    protected ContentListAdapter() {
    }

    public ContentListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void setListener(ContentListListener<C> listener) {
        this.listener = listener;
    }

    @Override
    public void setListView(ContentListEvent listView) {
        this.listView = listView;
    }

    @Override
    public void setData(C category, ContentItemList<ContentItem<D>> items) {
        this.category = category;
        this.dataSource = items;
    }

    @Override
    public void clearData() {
        category = null;
        dataSource = null;
    }

    /**
     * Drops the listener and view references but keeps the data; clearData does the reverse.
     */
    public void destroy() {
        listener = null;
        listView = null;
    }

    @Override
    public int getCount() {
        // With no data the list shows zero rows rather than failing.
        return dataSource == null ? 0 : dataSource.size();
    }

    @Override
    public Object getItem(int position) {
        // Throws if dataSource is null or the position is out of range.
        return dataSource.get(position);
    }

    @Override
    public long getItemId(int position) {
        return getContentItemId(position, dataSource.get(position));
    }

    /**
     * Defaults to the row position, so ids change when rows are inserted above; override this for
     * ids that follow the data.
     */
    protected long getContentItemId(int position, ContentItem<D> item) {
        return position;
    }
}
