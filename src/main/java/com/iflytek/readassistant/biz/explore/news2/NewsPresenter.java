/*
 * Presents the news card list of one channel. The constructor builds the list presenter, starts
 * the channel's model loading and registers for explore and document events. attachView wires the
 * list view, and requestFirst shows cached cards if the model is already loaded. Any later results
 * arrive as events in onEventMainThread, which filters them by channel id. The localLoaded flag,
 * shared by requestFirst and the event handler, keeps the cache from being added twice. destroy
 * unregisters from the event bus and releases the list presenter.
 */
package com.iflytek.readassistant.biz.explore.news2;

import com.iflytek.readassistant.base.contentlist.listener.ContentListListener;
import com.iflytek.readassistant.base.view.BasePresenter;
import com.iflytek.readassistant.biz.explore.cache.ExploreTimeCache;
import com.iflytek.readassistant.biz.explore.news.NewsModel;
import com.iflytek.readassistant.biz.explore.news.NewsModelFactory;
import com.iflytek.readassistant.biz.explore.newslist.ChannelEvent;
import com.iflytek.readassistant.biz.explore.newslist.NewsListEvent;
import com.iflytek.readassistant.business.data.model2.ArticleDataStore;
import com.iflytek.readassistant.business.document.event.DocumentChangeEvent;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.business.reporting.RecommendStatisticsHelper;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.dependency.model.LoadDirection;
import com.iflytek.readassistant.route.EventBaseParam;
import com.iflytek.readassistant.ui.bubble.BubbleManager;
import com.iflytek.readassistant.ui.main.article.util.ArticleMenuItems;
import com.iflytek.readassistant.ui.main.article.model.ArticleSourceType;
import com.iflytek.readassistant.ui.main.article.view.ArticleListView;
import com.iflytek.readassistant.ui.main.article.view.cards.ArticleDisplayConfig;
import com.iflytek.readassistant.ui.main.document.event.EventDocumentChanged;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

public class NewsPresenter extends BasePresenter<NewsView> {

	/**
	 * Set only by requestFirst, and true only when it found the model loaded and added its cache
	 * to the list.
	 */
	private boolean localLoaded;	//本地数据是否已经加载
	protected NewsListPresenter listView;	//列表数据Presenter

	private NewsModel dataManager;	//数据管理器
	private ArticleListView articleListView;	//文章列表view

	/**
	 * 内容列表监听
	 */
	private ContentListListener<ArticleSourceType> listener = new NewsContentListener(this);	//文章内容列表监听

	String channelId;	//频道Id

	public NewsPresenter(String channelId) {
		this.localLoaded = false;
		this.channelId = channelId;
		// This overridable hook runs from the constructor, so a subclass override runs before that
		// subclass's own field initialisers have run.
		this.listView = createListView();
		this.listView.setChannelId(channelId);
		this.dataManager = NewsModelFactory.getModel(this.channelId);
		// Loading starts here. If it finishes after requestFirst, the result shows up as an
		// initialised NewsListEvent.
		this.dataManager.load();
		EventBusManager.register(this, EventBusType.EXPLORE, EventBusType.DOCUMENT);
	}

	/**
	 * 初始化View
	 * @param newsView
	 */
	@Override
	public final void attachView(NewsView newsView) {
		super.attachView(newsView);
		this.articleListView = newsView.getArticleListView();
		this.listView.setContentListView(this.articleListView);
		this.listView.setCategory(ArticleSourceType.home_news);
		this.listView.setContentListListener(this.listener);
		this.listView.setRefreshEnabled(true);
		// Load-more is enabled only when the list already has content.
		this.listView.setLoadMoreEnabled(true ^ this.listView.isContentEmpty());
		this.articleListView.setListener(ArticleDisplayConfig.create()
				.showSource(true)
				.showBroadcastCount(true).build());
	}

	/**
	 * 首次数据本地加载
	 */
	public final void requestFirst() {
		Logger.debug("NewsFragmentPresenter", "requestFirst()");
		// Reset first so that a later initialised NewsListEvent knows whether the cache was
		// already shown. The cache is shown directly once the model is inited (cache loaded).
		this.localLoaded = false;
		// If the model is not loaded yet nothing is shown here; the cache is added instead when
		// the initialised event arrives.
		if (this.dataManager.isInited()) {
			this.localLoaded = true;
			List<CardsInfo> localData = this.dataManager.getCache();
			this.listView.addData(localData, true);
			this.listView.setLoadMoreEnabled(!CollectionUtils.isEmpty(localData));
		} else {
			return;
		}
	}

	public final void requestNews(LoadDirection loadDirection) {
		// Results are not returned here; they come back as a NewsListEvent for this channel.
		this.dataManager.requestNews(loadDirection, ArticleMenuItems.buildOptions());
	}

	/**
	 * 按方向让列表开始下拉刷新或上拉加载
	 * @param loadDirection
	 */
	public final void finishRequest(LoadDirection loadDirection) {
		// Cancels any running load first, then starts a refresh for pull-down or a load-more for
		// any other direction, as the list's own loading.
		this.listView.cancelLoading();
		if (loadDirection == LoadDirection.pull_down) {
			this.listView.startRefresh();
			return;
		}
		this.listView.startLoadMore();
	}

	public final void refresh() {
		// Does nothing until the model is loaded. The timestamp is stored before the refresh
		// starts, so the next freshness check treats the channel as just refreshed.
		if (this.dataManager.isInited()) {
			ExploreTimeCache.getInstance().setTime(this.channelId, System.currentTimeMillis());
			this.finishRequest(LoadDirection.pull_down);
		}
	}

	public final void destroy() {
		// Unregisters first so that no more events reach this presenter. listView is then nulled,
		// and StopRefreshRunnable checks for that null.
		EventBusManager.unregister(this, EventBusType.EXPLORE, EventBusType.DOCUMENT);
		if (this.listView != null) {
			this.listView.destroy();
			this.listView = null;
		}
	}

	public void onEventMainThread(EventBaseParam eventBase) {
		Logger.debug("NewsFragmentPresenter", "onEventMainThread()| event = " + eventBase);
		if (eventBase instanceof NewsListEvent) {
			NewsListEvent newsListEvent = (NewsListEvent) eventBase;
			// Events for other channels, or any event when this presenter has no channel id, only
			// get logged.
			if ((newsListEvent != null) && (!StringUtils.isEmpty(this.channelId)) && (this.channelId.equals(newsListEvent.getChannelId()))) {
				Logger.debug("NewsFragmentPresenter", "handleEventNewsList()| event= " + newsListEvent);
				if (newsListEvent.isInitialized()) {
					// requestFirst already added the cache, so adding it again would duplicate
					// the items.
					if (this.localLoaded) {
						Logger.debug("NewsFragmentPresenter", "handleResultCardList()| init cache added, do nothing");
					} else {
						Logger.debug("NewsFragmentPresenter", "handleResultCardList()| cache return while send request");
  						List<CardsInfo> resultData = this.dataManager.getCache();
						// Visibility is read before the cache is added, and only a visible channel
						// can trigger an automatic refresh.
						boolean isViewVisible = false;
						if (view != null) {
							isViewVisible = view.isChannelVisible();
						}
						if (!CollectionUtils.isEmpty(resultData)) {
							this.listView.addData(resultData, true);
							this.listView.setLoadMoreEnabled(!CollectionUtils.isEmpty(resultData));
						}
						if (isViewVisible) {
							// An automatic pull-down runs when the last refresh is at least 30
							// minutes old (1800000 ms) or the clock went backwards. For example, a
							// refresh 40 minutes ago gives 2400000, which is at least 1800000, so
							// it refreshes; 10 minutes ago gives 600000, so it does not.
							long refreshTime = ExploreTimeCache.getInstance().getTimeById(this.channelId);
							long intervalTime = System.currentTimeMillis() - refreshTime;
							if ((intervalTime < 0) || (intervalTime >= 1800000)) {
								this.finishRequest(LoadDirection.pull_down);
							}
						}
					}
				} else {
					LoadDirection loadDirection = newsListEvent.getDirection();
					if (!newsListEvent.isSuccessCode()) {
						// A pull-down failure toast goes straight to the list presenter. A pull-up
						// failure goes through this class's showToast, which hides it when a
						// banner bubble is up or the channel is not visible.
						if (loadDirection == LoadDirection.pull_down) {
							if (this.listView != null) {
								this.listView.showToast("获取数据失败，请稍后重试");
							}
						} else {
							showToast("获取数据失败，请稍后重试");
						}
					} else {
						List<CardsInfo> resultData = newsListEvent.getNewsList();
						if (CollectionUtils.isEmpty(resultData)) {
							if (loadDirection == LoadDirection.pull_down) {
								this.listView.showToast("已为您更新到最新内容");
							} else {
								showToast("暂无更新，休息一会儿再来");
							}
						} else {
							// Non-empty results are saved to the channel's article store before
							// they are added to the list.
							ArticleDataStore.save(resultData, ArticleDataStore.getChannel(this.channelId));
							if (loadDirection == LoadDirection.pull_down) {
								this.listView.showToast("成功为您推荐 " + resultData.size() + " 条新内容");
							}
							this.listView.setLoadMoreEnabled(true);
							// The second argument is true only for pull-down, so the two
							// directions add data differently.
							this.listView.addData(resultData, LoadDirection.pull_down == loadDirection);
							// Recommendation statistics are recorded only for results the event
							// marks as not cached.
							if (!newsListEvent.isCached()) {
								RecommendStatisticsHelper.getInstance().articleRequestResult(resultData);
							}
						}
						// The refresh time is stamped only after a pull-down that leaves the list
						// non-empty, which feeds the 30-minute check above.
						if ((loadDirection == LoadDirection.pull_down) && (!this.listView.isContentEmpty())) {
							ExploreTimeCache.getInstance().setTime(channelId, System.currentTimeMillis());
						}
					}
					// Whether the request failed, was empty or succeeded, the indicator for that
					// direction is always ended.
					if (LoadDirection.pull_down == loadDirection) {
						this.listView.finishRefresh();
					} else {
						this.listView.finishLoadMore();
					}
					return;
				}
			} else {
				Logger.debug("NewsFragmentPresenter", "handleEventNewsList()| other channel data");
			}
		} else if (eventBase instanceof ChannelEvent) {
			ChannelEvent channelEvent = (ChannelEvent) eventBase;
			if ((channelEvent != null) && (!StringUtils.isEmpty(this.channelId)) && (this.channelId.equals(channelEvent.getChannelId()))) {
				Logger.debug("NewsFragmentPresenter", "handleResultBanner()| event= " + channelEvent);
				if (this.listView != null) {
					// A banner result for this channel calls addData with no new cards and the
					// same true flag.
					this.listView.addData(null, true);
				}
			} else {
				Logger.debug("NewsFragmentPresenter", "handleResultBanner()| other channel banner data");
			}
		} else if (eventBase instanceof DocumentChangeEvent) {
			// Both kinds of document-change event trigger a redraw of the article list once it is
			// attached.
			if (this.articleListView != null) {
				this.articleListView.refresh();
			}
		} else if (eventBase instanceof EventDocumentChanged){
			if (this.articleListView != null) {
				this.articleListView.refresh();
			}
		}
	}

	/**
	 * Empty hook that NewsContentListener calls at the end of each pull-down that gets past the
	 * network check.
	 */
	protected void onLoadStarted() {

	}

	@Override
	public final void showToast(String toast) {
		// The toast is shown only when no banner bubble is showing and the channel is visible, and
		// that is the only case where i ends up as 1. A bubble showing, or a hidden channel, gives
		// 0 and suppresses it.
		int i;
		boolean isShowingBannerBubble = BubbleManager.getInstance().isShowing();
		boolean isViewVisible = false;
		if (view != null) {
			isViewVisible = view.isChannelVisible();
		}
		if (isShowingBannerBubble) {
			i = 0;
		} else {
			i = 1;
		}
		if ((i == 0) || (!isViewVisible)) {
			i = 0;
		} else {
			i = 1;
		}
		Logger.debug("NewsFragmentPresenter", "showToast()| toast = " + toast + " canShowToast= " + (i != 0));
		if (i != 0) {
			super.showToast(toast);
		}
	}

	protected NewsListPresenter createListView() {
		// Subclasses can override this to supply their own list presenter. It is called from the
		// constructor.
		return new NewsListPresenter();
	}
}
