package com.iflytek.readassistant.ui.ptr;

/** Pull-down refresh and load-more requests of a CommonListView. */
public interface OnRefreshListener {
    void onRefresh();

    void onLoadMore();
}
