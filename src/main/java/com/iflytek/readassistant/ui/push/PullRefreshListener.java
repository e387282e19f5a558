/*
 * List listener that turns a pull-up on the push history list into a page request; pull-down does
 * nothing. Before requesting, it checks in order that the list presenter exists, that more data is
 * expected and that the network is up. Each of the last two failures shows a toast and posts a
 * runnable that ends the load-more state.
 */
package com.iflytek.readassistant.ui.push;

import com.iflytek.readassistant.base.contentlist.listener.ContentListListener;
import com.iflytek.ys.core.thread.ThreadManager;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.net.NetworkUtils;

final class PullRefreshListener implements ContentListListener<Object> {
	final PushHistoryPresenter presenter;

	PullRefreshListener(PushHistoryPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onPullDown(boolean byUser) {
	}

	@Override
	public void onPullUp() {
		Logger.debug("PushHistoryPresenter", "onPullUp() hasMore= " + presenter.hasMore);
		if (presenter.contentListPresenter == null) {
			Logger.debug("PushHistoryPresenter",
					"onPullUp()| list view presenter is null");
			return;
		}
		if (!presenter.hasMore) {
			presenter.showToast("没有更多了呢");
			// Ending load-more is posted to the main handler instead of being called here, so it
			// runs after this callback returns.
			ThreadManager.getMainHandler().post(new NoMoreRunnable(this));
			return;
		}

		if (!NetworkUtils.isNetworkAvailable()) {
			presenter.showToast("网络未连接");
			ThreadManager.getMainHandler().post(new NetworkErrorRunnable(this));
			return;
		}

		// Reached only when all three checks pass.
		presenter.requestPushList();

	}
}
