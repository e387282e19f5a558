/*
 * Pull-to-refresh frame wrapping a list whose footer holds a progress bar for loading more. A pull
 * down passes the frame's checks and refreshEnabled, then calls listener.onPullDown(false). A user
 * scroll that reaches the last row calls startLoadMore, which shows the footer spinner and calls
 * onPullUp once until finishLoadMore. The listener is mirrored into the adapter.
 */
package com.iflytek.readassistant.base.contentlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.iflytek.readassistant.base.contentlist.listener.ContentListListener;
import com.iflytek.readassistant.base.contentlist.view.ContentListAdapter;
import com.iflytek.readassistant.ui.common.ListViewEx;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * A list of content items with pull-down refresh and load-more at the end. Pulls go to the
 * ContentListListener; the owner ends them with finishRefresh / finishLoadMore.
 */
public class ContentListView<C, D> extends PtrClassicFrameLayout {
    private final ListViewEx listView;
    private final ProgressBar loadMoreView;
    private ContentListAdapter<C, D> adapter;
    private ContentListListener<C> listener;
    private AbsListView.OnScrollListener scrollListener;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean loadingMore;
    /** Load-more follows the user's scroll only: layout passes also report onScroll. */
    private boolean scrolling;

    public ContentListView(Context context) {
        this(context, null);
    }

    public ContentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListViewEx(context);
        loadMoreView = new ProgressBar(context);
        loadMoreView.setVisibility(GONE);
        // The spinner sits in a wrapper frame so the footer row stays in the list while the
        // spinner itself is hidden.
        android.widget.FrameLayout footer = new android.widget.FrameLayout(context);
        footer.addView(loadMoreView, new android.widget.FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Added as not selectable, with null data. It still counts in totalCount, which the
        // load-more check below allows for.
        listView.addFooterView(footer, null, false);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Makes the frame treat the list as its content view for its pull checks.
        mContent = listView;
        setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Both conditions must hold: refresh is enabled, and the library's default check
                // passes for the content view.
                return refreshEnabled && super.checkCanDoRefresh(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (listener != null) {
                    listener.onPullDown(false);
                }
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any non-idle state, touch or fling, counts as the user scrolling.
                scrolling = scrollState != SCROLL_STATE_IDLE;
                if (scrollListener != null) {
                    scrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int first, int visibleCount, int totalCount) {
                if (scrollListener != null) {
                    scrollListener.onScroll(view, first, visibleCount, totalCount);
                }
                // The last visible row reaches the end, and totalCount greater than 1 means more
                // than the footer alone. For example, 10 items plus the footer give a total of 11;
                // with first 5 and 6 visible rows, 5+6=11≥11, so loading starts.
                if (scrolling && visibleCount > 0 && first + visibleCount >= totalCount && totalCount > 1) {
                    startLoadMore();
                }
            }
        });
    }

    /** The adapter must also be a ListAdapter. */
    public void setContentAdapter(ContentListAdapter<C, D> contentAdapter) {
        adapter = contentAdapter;
        // The inner list view is what the adapter gets as its visible-rows view; the listener is
        // passed on at once.
        adapter.setListView(listView);
        adapter.setListener(listener);
        // The cast throws ClassCastException for an adapter that is not a ListAdapter.
        listView.setAdapter((ListAdapter) contentAdapter);
    }

    public ContentListAdapter<C, D> getContentAdapter() {
        return adapter;
    }

    public void setContentListListener(ContentListListener<C> contentListListener) {
        listener = contentListListener;
        // Kept in step with the adapter, so a listener set before or after setContentAdapter
        // reaches both.
        if (adapter != null) {
            adapter.setListener(contentListListener);
        }
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        scrollListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    /** Shows the refresh header and asks the listener for new content. */
    public void startRefresh() {
        if (refreshEnabled) {
            autoRefresh();
        }
    }

    public void startLoadMore() {
        // A second call while loading, during a refresh, with loading disabled, or with no
        // listener does nothing. This keeps onPullUp to one call per load.
        if (!loadMoreEnabled || loadingMore || isRefreshing() || listener == null) {
            return;
        }
        // Set before calling the listener, so a startLoadMore triggered from within onPullUp
        // returns early.
        loadingMore = true;
        loadMoreView.setVisibility(VISIBLE);
        listener.onPullUp();
    }

    public void finishRefresh() {
        if (isRefreshing()) {
            refreshComplete();
        }
    }

    public void finishLoadMore() {
        // Clears the flag even when no load was running, which makes calling it more than once
        // harmless.
        loadingMore = false;
        loadMoreView.setVisibility(GONE);
    }

    public void cancelLoading() {
        finishRefresh();
        finishLoadMore();
    }

    public void scrollToTop() {
        listView.setSelection(0);
    }

    /** Tells the adapter its items changed. Not named refresh: ArticleListView.refresh only redraws the add-to-list marks. */
    public void notifyContentChanged() {
        // Adapters that are not BaseAdapters get no notification.
        if (adapter instanceof android.widget.BaseAdapter) {
            ((android.widget.BaseAdapter) adapter).notifyDataSetChanged();
        }
    }

    public void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public ListViewEx getListView() {
        return listView;
    }

    public int getFirstVisiblePosition() {
        return listView.getFirstVisiblePosition();
    }

    public int getLastVisiblePosition() {
        return listView.getLastVisiblePosition();
    }

    /**
     * Only the callbacks are dropped; the adapter and the list stay attached.
     */
    public void destroy() {
        listener = null;
        scrollListener = null;
    }
}
