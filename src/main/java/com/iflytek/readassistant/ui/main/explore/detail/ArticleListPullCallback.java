/*
 * Handles the list's pull gestures on the subscription detail page. Pull-down does nothing.
 * Pull-up checks, in order, the presenter's list controller, its hasMore flag and network
 * availability. When the flag is false or the network is down, it shows a toast and posts a
 * runnable that ends the list's loading state. Otherwise it asks the presenter for the next page,
 * and the presenter's current pageType and lastCursor decide where that page starts.
 */
package com.iflytek.readassistant.ui.main.explore.detail;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.base.contentlist.listener.ContentListListener;
import com.iflytek.readassistant.ui.main.article.model.ArticleSourceType;
import com.iflytek.ys.core.thread.ThreadManager;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.net.NetworkUtils;
import com.iflytek.ys.core.util.toast.ToastUtils;

/**
 * 列表拉取的回调
 */
final class ArticleListPullCallback implements ContentListListener<ArticleSourceType> {
	final SubscribeDetailPresenter presenter;


	ArticleListPullCallback(SubscribeDetailPresenter presenter) {
		this.presenter = presenter;
	}


	/**
	 * 在列表页面时下拉刷新
	 */
	@Override
	public final void onPullDown(boolean onTop) {
		//无此功能
	}

	/**
	 * The checks run in a fixed order: a released presenter, where listPresenter is null, stops
	 * everything before the hasMore and network checks are made.
	 */
	@Override
	public final void onPullUp() {

		Logger.debug("SubscribeDetailPresenter", "onPullUp()" + " hasMore= "  + presenter.hasMore);

        /*
		 * 上拉刷新，添加下一个请求
		 */
		if (null == presenter.listPresenter) {
            Logger.debug("SubscribeDetailPresenter", "onPullUp()| list view presenter is null");
            return;
		}

		if (!presenter.hasMore) {
			ToastUtils.show(ReadAssistantApp.getAppContext(), "没有更多了呢");

			// The runnable goes onto the main handler's queue, so finishRefresh runs on the UI
			// thread even when this callback does not.
			ThreadManager.getMainHandler().post(new ShowNoMoreRunnable(this));
			return;
		}

		boolean isAvailable = NetworkUtils.isNetworkAvailable();
		if (!isAvailable) {
			ToastUtils.show(ReadAssistantApp.getAppContext(), "网络未连接");

			// As with the no-more case, the list's loading state is ended through the main handler
			// after the toast.
			ThreadManager.getMainHandler().post(new ShowNoNetworkRunnable(this));
			return;
		}

		// 处理下一个页面内容，注意这一个逻辑
		presenter.requestSubArticle();
	}
}
