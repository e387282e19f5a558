/*
 * Turns the list's pull-up and pull-down gestures into presenter calls for one channel. Each
 * gesture first records a statistics event tagged with the channel id. It reads and drives the
 * presenter's package-visible channelId and listView fields directly. A pull-down also requests
 * the channel's banners and ends by calling the presenter's onLoadStarted hook.
 */
package com.iflytek.readassistant.biz.explore.news2;

import com.iflytek.readassistant.base.contentlist.listener.ContentListListener;
import com.iflytek.readassistant.dependency.model.LoadDirection;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.EventExtraBuilder;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.banner.BannerModule;
import com.iflytek.readassistant.ui.main.article.util.ArticleMenuItems;
import com.iflytek.readassistant.ui.main.article.model.ArticleSourceType;
import com.iflytek.ys.core.thread.ThreadManager;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.net.NetworkUtils;

/**
 * 文章列表监听类
 */
final class NewsContentListener implements ContentListListener<ArticleSourceType> {

	final NewsPresenter presenter;

	NewsContentListener(NewsPresenter presenter) {
		this.presenter = presenter;
	}

	/**
	 * 上拉加载更多
	 */
	@Override
	public final void onPullUp() {
		DataStatisticsHelper.recordOpEvent("FT03037",
				EventExtraBuilder.create().setExtra("d_channel_id", this.presenter.channelId).getExtraMap());
		this.presenter.requestNews(LoadDirection.pull_up);
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public final void onPullDown(boolean refreshListView) {
		DataStatisticsHelper.recordOpEvent("FT03036",
				EventExtraBuilder.create().setExtra("d_channel_id", this.presenter.channelId).getExtraMap());
		// When offline, the refresh indicator is ended by a runnable posted to the main thread,
		// and nothing else runs: no news request, no banner request and no onLoadStarted.
		if (!NetworkUtils.isNetworkAvailable()) {
			this.presenter.listView.showToast("网络未连接");
			ThreadManager.getMainHandler().post(new StopRefreshRunnable(this));
			return;
		}
		// With refreshListView true, the list is told to start its refresh again through
		// finishRequest instead of requesting news here.
		if(refreshListView) {
			this.presenter.finishRequest(LoadDirection.pull_down);
		} else {
			this.presenter.requestNews(LoadDirection.pull_down);
		}
		// Banners are requested with every pull-down that gets past the network check, but only
		// when a channel id is set.
		if (StringUtils.isEmpty(this.presenter.channelId)) {
			Logger.debug("NewsFragmentPresenter", "sendBannersRequest()| channel is null");
		} else {
			ModuleFactory.getModule(BannerModule.class)
					.requestBanners(this.presenter.channelId, ArticleMenuItems.buildOptions(), null);
		}
		this.presenter.onLoadStarted();
	}
}
