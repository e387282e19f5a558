package com.iflytek.readassistant.base.contentlist;

import com.iflytek.readassistant.base.contentlist.data.ContentItemList;
import com.iflytek.readassistant.base.contentlist.listener.ContentListListener;
import com.iflytek.readassistant.base.contentlist.model.ContentItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the items of a content list and shows them in its ContentListView. Subclasses adjust
 * the items in addItems / onDataAdded (headers, placeholders).
 */
public class ContentListPresenter<C, D> {
    protected final ContentItemList<ContentItem<D>> contentList = new ContentItemList<ContentItem<D>>();
    protected ContentListView<C, D> listView;
    protected C category;
    private ContentListListener<C> listener;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean hasContent = true;

    public void setContentListView(ContentListView<C, D> view) {
        listView = view;
        applyToView();
    }

    public void setCategory(C category) {
        this.category = category;
        applyToView();
    }

    public void setContentListListener(ContentListListener<C> listener) {
        this.listener = listener;
        applyToView();
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
        applyToView();
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        applyToView();
    }

    /** Loading more is offered only while the list has content. */
    public void setHasContent(boolean hasContent) {
        this.hasContent = hasContent;
        applyToView();
    }

    private void applyToView() {
        if (listView == null) {
            return;
        }
        listView.setContentListListener(listener);
        listView.setRefreshEnabled(refreshEnabled);
        listView.setLoadMoreEnabled(loadMoreEnabled && hasContent && canLoadMore());
        if (listView.getContentAdapter() != null) {
            listView.getContentAdapter().setData(category, contentList);
        }
        refresh();
    }

    public boolean isContentEmpty() {
        return contentList.isEmpty();
    }

    /**
     * Adds the data as items of view type 0. toTop: they go before the first present item of that
     * type (a refresh), so the header rows above it stay on top, or at the end when there is none;
     * else after all items (more).
     */
    public void addData(List<D> data, boolean toTop) {
        List<ContentItem<D>> items = null;
        if (data != null) {
            items = new ArrayList<ContentItem<D>>();
            for (D d : data) {
                items.add(new ContentItem<D>(0, d));
            }
        }
        addItems(items, toTop);
        onDataAdded(items, toTop);
        applyToView();
    }

    /** False stops loading more (checked whenever data was added). */
    public boolean canLoadMore() {
        return true;
    }

    protected void addItems(List<ContentItem<D>> data, boolean toTop) {
        if (data == null) {
            return;
        }
        if (toTop) {
            int index = 0;
            while (index < contentList.size() && contentList.get(index).type != 0) {
                index++;
            }
            contentList.insertAll(index, data);
        } else {
            contentList.addAll(data);
        }
    }

    /** Called after addData added its items. */
    protected void onDataAdded(List<ContentItem<D>> data, boolean toTop) {
    }

    public ContentItemList<ContentItem<D>> getContentList() {
        return contentList;
    }

    public void clear() {
        contentList.clear();
        refresh();
    }

    /** Shows the present items. */
    public void refresh() {
        if (listView != null) {
            listView.notifyContentChanged();
        }
    }

    public void startRefresh() {
        if (listView != null) {
            listView.startRefresh();
        }
    }

    public void startLoadMore() {
        if (listView != null) {
            listView.startLoadMore();
        }
    }

    public void cancelLoading() {
        if (listView != null) {
            listView.cancelLoading();
        }
    }

    public void finishRefresh() {
        if (listView != null) {
            listView.finishRefresh();
        }
    }

    public void finishLoadMore() {
        if (listView != null) {
            listView.finishLoadMore();
        }
    }

    public void scrollToTop() {
        if (listView != null) {
            listView.scrollToTop();
        }
    }

    public void showToast(String message) {
        if (listView != null) {
            listView.showToast(message);
        }
    }

    public void destroy() {
        if (listView != null) {
            listView.destroy();
            listView = null;
        }
        listener = null;
    }
}
