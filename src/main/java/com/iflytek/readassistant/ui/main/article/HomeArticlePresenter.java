/*
 * Drives the home article list for channel 0000000. attachView wires a NewsListPresenter to the
 * view with ArticleListCallback as its gesture listener, and the callback requests articles
 * through ArticleListSource. Results return as ArticleResultEvent on the event bus, and handleNews
 * adds the cards, updates hasMore, shows toasts and ends the refresh or load-more state.
 * handleResume and other bus events decide when to refresh again. destroy unregisters from the bus
 * and nulls newsListPresenter.
 */
package com.iflytek.readassistant.ui.main.article;

import com.iflytek.readassistant.base.contentlist.listener.ContentListListener;
import com.iflytek.readassistant.base.view.BasePresenter;
import com.iflytek.readassistant.biz.explore.cache.ExploreTimeCache;
import com.iflytek.readassistant.business.article.ArticleListManager;
import com.iflytek.readassistant.business.article.ArticleListSource;
import com.iflytek.readassistant.business.article.ArticleResultEvent;
import com.iflytek.readassistant.business.data.model2.ArticleDataStore;
import com.iflytek.readassistant.business.document.event.DocumentChangeEvent;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.business.reporting.RecommendStatisticsHelper;
import com.iflytek.readassistant.business.subscribe.SubscriptionRoute;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.route.EventBaseParam;
import com.iflytek.readassistant.ui.main.article.model.ArticleRouteThree;
import com.iflytek.readassistant.ui.main.article.model.ArticleRouteTwo;
import com.iflytek.readassistant.ui.main.article.model.ArticleSourceType;
import com.iflytek.readassistant.ui.main.article.view.ArticleListView;
import com.iflytek.readassistant.ui.main.article.view.cards.ArticleDisplayConfig;
import com.iflytek.readassistant.ui.main.document.event.EventDocumentChanged;
import com.iflytek.readassistant.ui.main.explore.HomeResumeContentPageEvent;
import com.iflytek.readassistant.ui.main.explore.user.UserSubscribeStore;
import com.iflytek.readassistant.ui.state.AppStateManager;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.Collection;
import java.util.List;

/**
 * 资讯频道内容Presenter
 */
public final class HomeArticlePresenter extends BasePresenter<ArticleView> {
    private static final String TAG = "HomeArticlePresenter";
    /**
     * Compared with the page index in HomeResumeContentPageEvent; only that page triggers a
     * refresh.
     */
    private static final int PRESET_CHANNEL = 1;

    // 是否需要在页面恢复时刷新
    private boolean refreshAtResume = false;
    private ArticleListView articleListView;
    private SubscribeGuideListener stateListener;
    /**
     * Shared with ArticleListCallback and the end-state tasks, which check it for null after
     * destroy.
     */
    NewsListPresenter newsListPresenter;
    // 是否有更多数据
    boolean hasMore = true;

    private ArticleListSource dataManager;

    /**
     * Created at field initialization, so it exists before attachView hands it to the list
     * presenter.
     */
    private ContentListListener<ArticleSourceType> contentCallback = new ArticleListCallback(this);


    public HomeArticlePresenter() {
        dataManager = ArticleListManager.getInstance();
        newsListPresenter = new NewsListPresenter();

        EventBusManager.register(this, EventBusType.SUBSCRIBE, EventBusType.EXPLORE, EventBusType.DOCUMENT, EventBusType.ARTICLE);
    }

    @Override
    public final void attachView(ArticleView articleView) {
        super.attachView(articleView);
        articleListView = articleView.getArticleList();
        newsListPresenter.setContentListView(articleListView);
        newsListPresenter.setCategory(ArticleSourceType.home_subscribe);
        newsListPresenter.setContentListListener(contentCallback);
        newsListPresenter.setRefreshEnabled(true);
        newsListPresenter.setHasContent(!newsListPresenter.isContentEmpty());
        articleListView.setListener(ArticleDisplayConfig.create().showSubscribePart(true)
                .showBroadcastCount(true).build());
    }

    public final void requestFirst() {
        Logger.d(TAG, "requestFirst()");
        // Only clears the resume flag; it starts no request itself.
        refreshAtResume = false;
    }

    /**
     * Refreshes on resume when at least 30 minutes (1,800,000 ms) have passed since the stored
     * time for channel 0000000, then stores the new time. Otherwise it refreshes only if a
     * subscription event set refreshAtResume. Example: a resume 31 minutes after the stored time
     * refreshes even with the flag clear.
     */
    public final void handleResume() {
        // 时间差到30min就刷新一次
        long preTime = ExploreTimeCache.getInstance().getTimeById("0000000");
        if (view != null && System.currentTimeMillis() - preTime >= 30 * 60 * 1000) {
            Logger.d(TAG, "handleResume()| time to refresh");
            refreshNews();
            ExploreTimeCache.getInstance().setTime("0000000", System.currentTimeMillis());
            refreshAtResume = false;
        } else {
            Logger.d(TAG, "handleResume()| mRefreshAtResume= " + refreshAtResume);
            if (refreshAtResume && articleListView != null) {
                // While the subscribe guide is shown, the list refreshes only when the user has at
                // least one subscribed id, the guide has been hidden and canShow allows it.
                if (stateListener != null && stateListener.isGuideVisible()) {
                    if (!CollectionUtils.isEmpty((Collection) UserSubscribeStore.getInstance().getSubscribedIds())) {
                        stateListener.setGuideVisible(false);
                        if (stateListener.canShow()) {
                            refreshNews();
                        }
                    }
                } else {
                    refreshNews();
                }
                // Cleared whether or not a refresh ran, so one subscription change leads to at
                // most one resume check.
                refreshAtResume = false;
            }
        }
    }

    public final void destroy() {
        EventBusManager.unregister(this, EventBusType.SUBSCRIBE, EventBusType.EXPLORE, EventBusType.DOCUMENT, EventBusType.ARTICLE);
        if (newsListPresenter != null) {
            newsListPresenter.destroy();
            newsListPresenter = null;
        }
    }


    /**
     * 事件处理
     */
    public final void onEventMainThread(EventBaseParam event) {
        Logger.d(TAG, "onEventMainThread()| event = " + event);
        if (event instanceof ArticleResultEvent) {
            ArticleResultEvent articleResultEvent = (ArticleResultEvent) event;
            handleNews(articleResultEvent);
        } else if (event instanceof HomeResumeContentPageEvent) {
            HomeResumeContentPageEvent pageEvent = (HomeResumeContentPageEvent) event;
            // Only a resume of the preset page refreshes, and only when a view is attached that
            // reports the guide hidden.
            if (pageEvent.getCurrentContentPage() == PRESET_CHANNEL && view != null && view.isGuideHidden()) {
                refreshNews();
            }
        } else if (event instanceof SubscriptionRoute) {
            // A subscription change defers the refresh to the next handleResume.
            refreshAtResume = true;
        } else if (event instanceof ArticleRouteThree) {
            refreshNews();

        } else if (event instanceof DocumentChangeEvent) {
            // 文章增删后刷新列表
            if (articleListView != null) {
                articleListView.refresh();
            }
        } else if (event instanceof EventDocumentChanged) {
            // 文章增删后刷新列表
            if (articleListView != null) {
                articleListView.refresh();
            }
        } else if (event instanceof ArticleRouteTwo) {
            // Posted by Home when it resumes on the discover tab.
            handleResume();
        }
    }

    /**
     * Drops the toast while the app is in the background; toasts sent through newsListPresenter do
     * not pass through here.
     */
    @Override
    public final void showToast(String toast) {
        boolean canShow = !AppStateManager.getInstance().isInBackground();
        Logger.d(TAG, "showToast()| toast = " + toast + " mCanShowToast= " + canShow);
        if (canShow) {
            super.showToast(toast);
        }
    }

    /**
     * A cached result is ignored once the list already has content, so a late cache cannot
     * overwrite fresh data.
     */
    private void handleNews(ArticleResultEvent event) {
        Logger.d(TAG, "handleEventNewsList()| event= " + event);
        int direction;
        if (event.isCache() && !newsListPresenter.isContentEmpty()) {
            Logger.d(TAG, "handleResultCardList()| cache return while content not empty, do nothing");
            return;
        }
        // Direction 1 is a refresh and any other value a load-more. It chooses the toast route,
        // the isFirstPage flag and which state to end.
        direction = event.getSlideDirection();
        // 请求数据没有成功
        if (!event.isSuccessCode()) {
            String code = event.getCode();
            // 业务未识别，显示未识别提示页面，不显示toast
            if ("700002".equals(code)) {
                if (stateListener != null) {
                    stateListener.setGuideVisible(true);
                }
            } else {
                if (stateListener != null) {
                    stateListener.setGuideVisible(false);
                }
                String errMsg = "获取数据失败，请稍后重试";
                if ("999998".equals(code)) {
                    errMsg = "数据升级中，敬请期待";
                }
                // Refresh errors go through the list presenter's toast; others go through this
                // class's showToast, which stays silent in the background.
                if (direction == 1) {
                    if (newsListPresenter != null) {
                        newsListPresenter.showToast(errMsg);
                    }
                } else {
                    // 显示错误提示
                    showToast(errMsg);
                }
            }
        } else {
            if (stateListener != null) {
                stateListener.setGuideVisible(false);
            }
            // Read by ArticleListCallback.onPullUp to stop further load-more requests.
            hasMore = event.isHasMore();
            List<CardsInfo> infoList = event.getCardInfoList();
            // 列表中返回数据为空
            if (CollectionUtils.isEmpty((Collection) infoList)) {
                if (direction == 1) {
                    newsListPresenter.showToast("已为您更新到最新内容");
                } else {
                    showToast("暂无更新，休息一会儿再来");
                }

            } else { // 列表中数据不为空
                newsListPresenter.setHasContent(true);
                // With the clear flag set, old items are dropped before the new cards are added.
                if (event.isClearCacheFlag()) {// 清除上次结果
                    newsListPresenter.getContentList().clear();
                }
                // 缓存推荐数据
                String channelId = "0000000";
                // Every non-empty result, cached or not, is saved under channel 0000000.
                ArticleDataStore.save(infoList,
                        ArticleDataStore.getChannel(channelId));
                if (!event.isCache()) {
                    RecommendStatisticsHelper.getInstance()
                            .articleRequestResult(infoList);
                }
                // 显示通知提示
                if (direction == 1) {
                    newsListPresenter.showToast("已为您更新到最新内容");
                }
                // addData treats a refresh as the first page; onDataAdded then inserts date
                // headers and the divider or placeholders.
                newsListPresenter.addData(infoList, 1 == direction);
            }
        }
        // 缓存返回时不执行结束状态
        // 结束提示
        if (!event.isCache()) {
            if (1 == direction) { // 刷新状态
                newsListPresenter.finishRefresh();
            } else { // 加载更多
                newsListPresenter.finishLoadMore();
            }
        }
    }

    /**
     * The type goes straight to requestArticles; ArticleListCallback passes 1 on pull-down and 2
     * on pull-up.
     */
    public final void setChannel(int type) {
        dataManager.requestArticles(type);
    }

    public final void refreshNews() {
        newsListPresenter.scrollToTop();
        newsListPresenter.startRefresh();
    }

    /**
     * May stay null; every use of stateListener checks for null first.
     */
    public final void setStateListener(SubscribeGuideListener stateListener) {
        this.stateListener = stateListener;
    }
}
