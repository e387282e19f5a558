/*
 * Handles the article list's pull gestures for the home presenter. Each gesture logs a statistics
 * event for channel 0000000. It then either asks the presenter to request articles (type 1 on
 * pull-down, type 2 on pull-up), or shows a toast and posts a task that ends the list's loading
 * state on the main thread.
 */
package com.iflytek.readassistant.ui.main.article;

import com.iflytek.readassistant.base.contentlist.listener.ContentListListener;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.EventExtraBuilder;
import com.iflytek.readassistant.ui.main.article.model.ArticleSourceType;
import com.iflytek.ys.core.thread.ThreadManager;
import com.iflytek.ys.core.util.net.NetworkUtils;

/**
 * 文章列表刷新及加载更多事件处理
 */
final class ArticleListCallback implements ContentListListener<ArticleSourceType> {
    final HomeArticlePresenter presenter;

    ArticleListCallback(HomeArticlePresenter presenter1) {
        super();
        presenter = presenter1;
    }

    @Override
    public final void onPullUp() {
        DataStatisticsHelper.recordOpEvent("FT03037", EventExtraBuilder.create()
                    .setExtra("d_channel_id", "0000000")
                    .getExtraMap());
        // The presenter updates hasMore from each successful result, so a last page stops further
        // requests here.
        if (!presenter.hasMore) {
            presenter.showToast("没有更多了呢");
            ThreadManager.getMainHandler().post(new EndLoadMoreTask(this));
        } else if (NetworkUtils.isNetworkAvailable()) {
            presenter.setChannel(2);
        } else {
            presenter.showToast("网络未连接");
            // Without network, EndRefreshTask ends the load-more state, since it calls
            // finishLoadMore.
            ThreadManager.getMainHandler().post(new EndRefreshTask(this));
        }
    }

    @Override
    public final void onPullDown(boolean isClearCache) {
        DataStatisticsHelper.recordOpEvent("FT03036", EventExtraBuilder.create()
                    .setExtra("d_channel_id", "0000000")
                    .getExtraMap());
        if (!NetworkUtils.isNetworkAvailable()) {
            presenter.newsListPresenter.showToast("网络未连接");
            ThreadManager.getMainHandler().post(new RefreshContentTask(this));
        } else if (isClearCache) {
            presenter.refreshNews();
        } else {
            presenter.setChannel(1);
        }
    }
}
