/*
 * Shows a home article list with a subscribe guide, driven by HomeArticlePresenter. The presenter
 * is created in onCreate and then wired in onContentInflated to this view and to
 * SubscribeGuideCallback, which reaches back into subscribeGuide. Becoming visible or returning to
 * the foreground lets the presenter resume. Only tab-click refresh reasons trigger a news refresh,
 * and onDestroy releases the presenter.
 */
package com.iflytek.readassistant.biz.explore.channel;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.iflytek.readassistant.biz.explore.channel.refresh.ExploreRefreshType;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.ui.dialog.SubscribeGuideView;
import com.iflytek.readassistant.ui.main.article.ArticleView;
import com.iflytek.readassistant.ui.main.article.HomeArticlePresenter;
import com.iflytek.readassistant.ui.main.article.SubscribeGuideListener;
import com.iflytek.readassistant.ui.main.article.view.ArticleListView;
import com.iflytek.ys.common.skin.manager.SkinAttrBuilder;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 活动文章展示
 */
public final class SuggestArticleFragment extends BaseChannelFragment implements ArticleView {

    private HomeArticlePresenter articlePresenter;

    private ArticleListView articleList;

    SubscribeGuideView subscribeGuide;
    /**
     * Built during field initialisation with this fragment. It reads subscribeGuide directly, so
     * it only sees the view after onContentInflated has run.
     */
    private SubscribeGuideListener subscribeListener = new SubscribeGuideCallback(this);


    public SuggestArticleFragment() {
        super();
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        articlePresenter = new HomeArticlePresenter();
    }


    @Override
    public final int getContentLayoutId() {
        return R.layout.ra_fragment_article_home;
    }

    @Override
    public final void onContentInflated(View view) {
        articleList = (ArticleListView) view.findViewById(R.id.suggest_article_list_view);
        // subscribeGuide is assigned before the presenter receives the listener, since the
        // callback reads this field.
        subscribeGuide = (SubscribeGuideView) view.findViewById(R.id.subscribe_guide_view);
        articlePresenter.attachView(this);
        articlePresenter.setStateListener(subscribeListener);
        articlePresenter.requestFirst();
        SkinAttrBuilder.with(view).apply(true);
    }

    @Override
    protected final void onVisible() {
        // The base onVisible may call loadChannel with the VISIBLE reason, which this class
        // ignores; handleResume then runs on every visibility change.
        super.onVisible();
        if (articlePresenter != null) {
            articlePresenter.handleResume();
        }
    }

    @Override
    public final void onExplorePageForeground() {
        super.onExplorePageForeground();
        if (articlePresenter != null) {
            articlePresenter.handleResume();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (articlePresenter != null) {
            articlePresenter.destroy();
            articlePresenter = null;
        }
    }


    /**
     * 订阅引导是否未在展示
     */
    @Override
    public final boolean isGuideHidden() {
        // Opposite of SubscribeGuideCallback.isGuideVisible, so a view that is not yet inflated
        // counts as hidden.
        return subscribeGuide == null || subscribeGuide.getVisibility() != View.VISIBLE;
    }

    @Override
    public final ArticleListView getArticleList() {
        return articleList;
    }


    @Override
    public final void onChannelUpdate(String would) {
    }





    @Override
    public final void onRetry() {
    }

    @Override
    public final void loadChannel(int type) {
        // FOREGROUND and VISIBLE reasons from the base expiry check are dropped here, so only tab
        // clicks refresh. For example, a tab click after 5 minutes refreshes, but becoming visible
        // after an hour does not.
        if (type == ExploreRefreshType.TAB_CLICK || type == ExploreRefreshType.EXPLORE_TAB_CLICK) {
            if (articlePresenter != null) {
                HomeArticlePresenter presenter = articlePresenter;
                Logger.debug("HomeArticlePresenter", "handleRefresh()");
                presenter.refreshNews();
            }
        }
    }

}
