package com.iflytek.readassistant.ui.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.iflytek.readassistant.ui.ptr.footer.DefaultFooter;
import com.iflytek.readassistant.ui.ptr.header.CommonHeader;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * A ListView with the pull-down CommonHeader and the load-more DefaultFooter. Pull-down asks the
 * listener to refresh; once pull-up is enabled, bringing the end of the list into view or clicking
 * the idle footer asks it to load more. onRefreshComplete ends either.
 */
public class CommonListView extends PtrFrameLayout {
    private final ListView listView;
    private final CommonHeader header;
    private final DefaultFooter footer;
    private OnRefreshListener refreshListener;
    private boolean pullDownEnabled = true;
    private boolean pullUpEnabled;
    private boolean loadingMore;
    private boolean endShown;

    public CommonListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        header = new CommonHeader(context);
        setHeaderView(header);
        addPtrUIHandler(header);
        footer = new DefaultFooter(context);
        footer.setListView(this);
        footer.showIdle();
        footer.setVisibility(GONE);
        listView.addFooterView(footer);
        setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View headerView) {
                return pullDownEnabled && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, headerView);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                }
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // asks once each time the end comes into view, not on every callback while it shows
                boolean atEnd = total > 0 && first + visible >= total;
                if (pullUpEnabled && atEnd && !endShown) {
                    loadMore();
                }
                endShown = atEnd;
            }
        });
    }

    public ListView getListView() {
        return listView;
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setPullDownEnabled(boolean enabled) {
        pullDownEnabled = enabled;
    }

    /** Pull-up loading, and its footer; off until a list that can load more turns it on. */
    public void setPullUpEnabled(boolean enabled) {
        pullUpEnabled = enabled;
        setLoadMoreEnabled(enabled);
    }

    /** Shows or hides the load-more footer. */
    public void setLoadMoreEnabled(boolean enabled) {
        footer.setVisibility(enabled ? VISIBLE : GONE);
    }

    /** Asks the listener for more items unless a load is running. */
    public void loadMore() {
        if (loadingMore || refreshListener == null) {
            return;
        }
        loadingMore = true;
        footer.showLoading();
        refreshListener.onLoadMore();
    }

    /** Ends a running refresh or load-more. */
    public void onRefreshComplete() {
        if (isRefreshing()) {
            header.onRefreshFinished(this, null);
        }
        if (loadingMore) {
            loadingMore = false;
            footer.showIdle();
        }
    }
}
