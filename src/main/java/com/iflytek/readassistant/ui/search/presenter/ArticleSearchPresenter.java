/*
 * Drives the article tab of the search results: it fixes the type to article, supplies a
 * LocalSearchPresenter as the content list, and prunes incoming cards before display. It registers
 * on the ARTICLE_SEARCH bus when built and unregisters in release, so release is needed to stop
 * event delivery. A document change event makes the bound article list redraw unless the base
 * presenter's finishing flag is set.
 */
package com.iflytek.readassistant.ui.search.presenter;

import com.iflytek.readassistant.business.document.event.DocumentChangeEvent;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.business.search.SearchType;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.dependency.model.ListenFolderItem;
import com.iflytek.readassistant.dependency.base.model.type.LabelMapper;
import com.iflytek.readassistant.route.EventBaseParam;
import com.iflytek.readassistant.ui.main.article.model.ArticleSourceType;
import com.iflytek.readassistant.ui.main.article.view.ArticleListView;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章结果列表界面的P层
 *
 */
public final class ArticleSearchPresenter extends SearchListPresenter<ArticleSourceType> {

    /** 文章列表界面，用于刷新 */
    private ArticleListView mArticleListView;

    public ArticleSearchPresenter() {
        super(SearchType.article);
        EventBusManager.register(this, EventBusType.ARTICLE_SEARCH);
    }

    public void bindView(ArticleListView view) {
        // The view is kept both in the base presenter and here, because refresh is called on the
        // ArticleListView type directly.
        super.setListView(view);
        mArticleListView = view;
    }

    @Override
    public void release() {
        super.release();
        EventBusManager.unregister(this, EventBusType.ARTICLE_SEARCH);
    }

    @Override
    public void onEventMainThread(EventBaseParam event) {
        // Base handling runs first; the finishing check then stops further work on a presenter
        // that is shutting down.
        super.onEventMainThread(event);
        if (finishing) {
            Logger.d("ArticleSearchPresenter", "handleEvent() finishing return");
            return;
        }
        if (event instanceof DocumentChangeEvent) {
            // 处理文档变化事件
            if (mArticleListView != null) {
                mArticleListView.refresh();
            }
        }
    }

    @Override
    protected SearchContentListPresenter<ArticleSourceType> createContentList() {
        LocalSearchPresenter<ArticleSourceType> localSearch = new LocalSearchPresenter<>();
        // Tags the content list with the search category of ArticleSourceType.
        localSearch.setCategory(ArticleSourceType.search);
        return localSearch;
    }

    @Override
    protected List<CardsInfo> getLocalResults() {
        // Articles merge no local cards into the results.
        return null;
    }

    @Override
    protected List<CardsInfo> filterResults(List<CardsInfo> cardsInfos) {
        if (CollectionUtils.isEmpty(cardsInfos)) {
            // Returns null, not an empty list, when no cards arrived.
            return null;
        }
        List<CardsInfo> infos = new ArrayList<CardsInfo>();
        for (CardsInfo cardsInfo : cardsInfos) {
            LabelMapper type = cardsInfo.getCardsType();
            ArticleInfo articleInfo = cardsInfo.getFirstArticle();
            // An article card without a first article has nothing to show, so it is dropped; cards
            // of other types pass this check whatever their article is.
            if (LabelMapper.article == type && articleInfo == null) {
                // 无效的文章结果卡片
                continue;
            }
            List<ListenFolderItem> listenFolderItems = cardsInfo
                    .getListenFolderItemList();
            // Example: a listen card whose folder list is empty is skipped, while a listen card
            // with two folder items is kept.
            if (LabelMapper.listen == type
                    && CollectionUtils.isEmpty(listenFolderItems)) {
                // 收听文件夹卡片，过滤文件夹数据为空的卡片
                continue;
            }
            infos.add(cardsInfo);
        }
        return infos;
    }
}
