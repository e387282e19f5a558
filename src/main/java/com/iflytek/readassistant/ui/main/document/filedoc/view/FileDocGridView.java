/*
 * Swaps the list view that ContentListView creates for a GridView and routes the base class's data
 * calls to a FileDocAdapter through a small bridge adapter. setAdapter must run before data
 * arrives: until then getContentAdapter returns null, and afterwards it hands out the bridge. The
 * bridge forwards setData and clearData to the adapter and ignores the listener and list-view
 * hooks.
 */
package com.iflytek.readassistant.ui.main.document.filedoc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import com.iflytek.readassistant.base.contentlist.ContentListView;
import com.iflytek.readassistant.base.contentlist.data.ContentItemList;
import com.iflytek.readassistant.base.contentlist.listener.ContentListListener;
import com.iflytek.readassistant.base.contentlist.model.ContentItem;
import com.iflytek.readassistant.base.contentlist.view.ContentListAdapter;
import com.iflytek.readassistant.base.contentlist.view.ContentListEvent;
import com.iflytek.readassistant.dependency.model.NovelItem;
import com.iflytek.readassistant.ui.main.document.filedoc.FileDocAdapter;
import com.iflytek.ys.core.util.ui.DimensionUtils;

/**
 * The book shelf: a content list shown as a three-column grid. The grid takes the list's items
 * through its FileDocAdapter.
 */
public class FileDocGridView extends ContentListView<Object, NovelItem> {
    private final GridView gridView;
    private FileDocAdapter<Object> adapter;

    private final ContentListAdapter<Object, NovelItem> itemsBridge = new ContentListAdapter<Object, NovelItem>() {
        @Override
        public void setListener(ContentListListener<Object> listener) {
        }

        @Override
        public void setListView(ContentListEvent listView) {
        }

        @Override
        public void setData(Object category, ContentItemList<ContentItem<NovelItem>> items) {
            // The adapter gets the data twice: once with the category and the wrapped list, once
            // as the raw list of items.
            adapter.setData(category, items);
            adapter.setData(items.getItems());
        }

        @Override
        public void clearData() {
            adapter.clearData();
        }
    };

    public FileDocGridView(Context context) {
        this(context, null);
    }

    public FileDocGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The base list view is removed and mContent repointed, so the base class works on the
        // grid instead.
        removeView(getListView());
        gridView = new GridView(context);
        addView(gridView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mContent = gridView;
    }

    /** Three columns, no pull to refresh. */
    public void setup() {
        gridView.setNumColumns(3);
        gridView.setVerticalSpacing(DimensionUtils.dip2px(getContext(), 10));
        setEnabled(false);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(FileDocAdapter adapter) {
        this.adapter = adapter;
        gridView.setAdapter(adapter);
    }

    @Override
    public ContentListAdapter<Object, NovelItem> getContentAdapter() {
        // Returning null while no adapter is set keeps the bridge from forwarding to a null
        // adapter.
        return adapter == null ? null : itemsBridge;
    }

    public GridView getRecyclerView() {
        return gridView;
    }

    public void release() {
        // The base class is torn down first, then the grid drops its adapter so it no longer holds
        // item views.
        destroy();
        gridView.setAdapter(null);
    }
}
