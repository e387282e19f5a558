/*
 * Reacts to the share list's pull-up gesture by asking the presenter to load the next page. When
 * the presenter reports no more pages, or the network is down, it shows a tip instead and clears
 * the list's loading state. Pull-down is ignored.
 */
package com.iflytek.readassistant.ui.main.settings.usershare;

import com.iflytek.readassistant.base.contentlist.listener.ContentListListener;
import com.iflytek.ys.core.thread.ThreadManager;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.net.NetworkUtils;

final class PullUpListener implements ContentListListener<Object> {
	final UserShareArticlePresenter presenter;

	@Override
	public final void onPullDown(boolean pullDown) {
	}

	@Override
	public final void onPullUp() {
		Logger.debug("UserShareArticlePresenter", "onPullUp() hasMore= " + presenter.hasMore);
		// hasMore comes from each page answer, through ShareInfosCallback; once it is false,
		// pull-ups stop sending requests.
		if (!presenter.hasMore) {
			presenter.showTip("没有更多了呢");
			// Posted rather than run directly, so the loading state is cleared on the main thread
			// after this callback has returned.
			ThreadManager.getMainHandler().post(new PullUpFinishTask(this));
			return;
		}
		if (!NetworkUtils.isNetworkAvailable()) {
			presenter.showTip("网络未连接");
			ThreadManager.getMainHandler().post(new PullUpRetryTask(this));
			return;
		}
		presenter.loadMore();
	}

	PullUpListener(UserShareArticlePresenter userShareArticlePresenter) {
		presenter = userShareArticlePresenter;
	}
}
