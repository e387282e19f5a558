/*
 * Channel page for a news list. onCreate picks the presenter by channel id, and onContentInflated
 * binds the list view, attaches this view and requests the first page. Later refresh requests from
 * the base class become presenter.refresh calls, and onDestroy releases and clears the presenter.
 */
package com.iflytek.readassistant.biz.explore.channel;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.iflytek.readassistant.biz.explore.news2.NewsPresenter;
import com.iflytek.readassistant.biz.explore.news2.NewsView;
import com.iflytek.readassistant.biz.explore.news2.RecommendFragmentPresenter;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.ui.main.article.view.ArticleListView;
import com.iflytek.ys.common.skin.manager.SkinAttrBuilder;

/**
 * 新闻发现页频道展示
 */
public final class NewsChannelFragment extends BaseChannelFragment implements NewsView {
    private ArticleListView articleList;
    private NewsPresenter presenter;

    public NewsChannelFragment() {
        super();
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a channel the presenter stays null; onDestroy and loadChannel check for that
        // case.
        if (getChannel() != null) {
            String channelId = getChannel().getId();
            // Channel 1000001 gets RecommendFragmentPresenter, which fixes the same id itself and
            // also starts column and hot-express loading. Any other id gets a plain NewsPresenter
            // for that id.
            if ("1000001".equals(channelId)) {
                presenter = new RecommendFragmentPresenter();
            } else {
                presenter = new NewsPresenter(channelId);
            }
        }
    }

    @Override
    public final int getContentLayoutId() {
        return R.layout.ra_fragment_channel_news;
    }



    @Override
    public final void onContentInflated(View view) {
        articleList = (ArticleListView) view.findViewById(R.id.news_channel_article_list_view);
        presenter.attachView(this);
        presenter.requestFirst();
        SkinAttrBuilder.with(view).apply(true);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
    }


    /**
     * 频道是否可见
     */
    @Override
    public final boolean isChannelVisible() {
        return isVisibleState();
    }

    @Override
    public final ArticleListView getArticleListView() {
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
        // Every refresh reason is treated the same, so each call that gets through the base
        // class's expiry check refreshes the presenter.
        if (presenter != null) {
            presenter.refresh();
        }
    }

}
