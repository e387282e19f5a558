/*
 * Handles load-more gestures on the theme detail list, choosing between a toast with a loading
 * cancel and a next-page request.
 */
package com.iflytek.readassistant.biz.hotexpress.presenter;

import com.iflytek.readassistant.base.contentlist.listener.ContentListListener;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.ui.column.ColumnListItem;
import com.iflytek.ys.core.thread.ThreadManager;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.net.NetworkUtils;

/**
 * 列表停留一页，还有数据为上拉加载数据
 * 
 */
final class PullUpListener implements ContentListListener<ColumnListItem> {
	final HotExpressDetailPresenter presenter;

	PullUpListener(HotExpressDetailPresenter presenter) {
		this.presenter = presenter;
	}
	
	@Override
	public void onPullDown(boolean clearView) {
		// 下拉操作不处理
	}

	@Override
	public void onPullUp() {
		Logger.debug("HotExpressDetailPresenter", "onPullUp() hasMore= " + presenter.hasMore);
		// Recorded for every pull-up, before any check can return.
		DataStatisticsHelper.recordOpEvent("FT03045");
		
		if (presenter.listPresenter == null) {
			Logger.debug("HotExpressDetailPresenter", "onPullUp()| list view presenter is null");
			return;
		}
		
		// Both early exits post the loading cancel to the main handler so the load-more indicator
		// stops on the UI thread.
		if (!presenter.hasMore) {
			// 无更多数据
			presenter.showToast("没有更多了呢");
			ThreadManager.getMainHandler().post(new PullUpNoMoreTask(this));
			return;
		}
		
		// Past this check, every later load asks for page 2, and presenter.lastCursor carries the
		// position.
		if (!NetworkUtils.isNetworkAvailable()) {
			// 无网络
			presenter.showToast("网络未连接");
			ThreadManager.getMainHandler().post(new PullUpNetworkErrorTask(this));
			return;
		}
		
		// 加载更多数据
		presenter.loadPage(2);
	}
	
}
