/*
 * Handles pull-up paging for the column history list by deciding whether to ask the presenter for
 * the next page. With no more data, or with no network, it shows a toast and posts a task to the
 * main thread that ends the loading state. Otherwise it requests the next page.
 */
package com.iflytek.readassistant.ui.column;

import com.iflytek.readassistant.base.contentlist.listener.ContentListListener;
import com.iflytek.ys.core.thread.ThreadManager;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.net.NetworkUtils;

final class ColumnHistoryLoadListener implements ContentListListener<ColumnListItem> {
	final ColumnHistoryPresenter presenter; 
	
	ColumnHistoryLoadListener(ColumnHistoryPresenter presenter) {
		this.presenter = presenter;
	}
	
	@Override
	public void onPullUp() {
		Logger.d("ColumnHistoryPresenter", "onPullUp() hasMore= " + presenter.hasMore);
        if (presenter.listPresenter == null) {
            Logger.d("ColumnHistoryPresenter", "onPullUp()| list view presenter is null");
            return;
        }
        //没有更多数据
        if (!presenter.hasMore) {
            // hasMore is cleared by the result callback when a page comes back empty or the server
            // reports that no more pages exist.
            presenter.showToast("没有更多了呢");
            // cancelLoading runs later on the main thread rather than inside this callback.
            ThreadManager.getMainHandler().post(new ColumnHistoryNoMoreTask(this));
            return;
        }
        //没有网络
        if (!NetworkUtils.isNetworkAvailable()) {
            presenter.showToast("网络未连接");
            ThreadManager.getMainHandler().post(new ColumnHistoryOfflineTask(this));
            return;
        }
        presenter.requestMoreHistory();
	}

	@Override
	public void onPullDown(boolean b) {
		
	}
}
