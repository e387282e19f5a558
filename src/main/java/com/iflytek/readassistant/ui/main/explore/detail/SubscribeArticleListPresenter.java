/*
 * Article list controller for the subscription detail page. A single header card lives in a static
 * field, so every instance and the static refreshSubscribeInfo share it. After each batch of data
 * is added, the card is moved back to the top of the list. refreshSubscribeInfo replaces the
 * subscription shown on that card with a one-element list.
 */
package com.iflytek.readassistant.ui.main.explore.detail;

import com.iflytek.readassistant.base.contentlist.model.ContentItem;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.dependency.model.SubscribeInfo;
import com.iflytek.readassistant.ui.main.article.HomeArticleListPresenter;
import com.iflytek.readassistant.ui.main.article.model.ArticleSourceType;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 公众号文章列表控制主类
 */
public final class SubscribeArticleListPresenter extends HomeArticleListPresenter {
    /**
     * Static, so the card survives across instances. Both presenters and request callbacks update
     * it through refreshSubscribeInfo.
     */
    private static ContentItem<CardsInfo> cardGroup = new ContentItem<>(
            3, new CardsInfo());

    public final void setCategory(ArticleSourceType articleSourceType) {
        super.setCategory(articleSourceType);
    }

    @Override
    protected final void onDataAdded(List<ContentItem<CardsInfo>> contentItemList, boolean isReserved) {
        // The parent adds the batch first, so the card's position is fixed only after the new
        // items are already in contentList.
        super.onDataAdded(contentItemList, isReserved);

        // 公众号信息卡片放在列表的第一位
        contentList.remove(cardGroup);
        // The card is removed before it is reinserted, so after every batch it sits at index 0
        // instead of being left wherever earlier inserts put it.
        contentList.insert(0, cardGroup);
    }

    /**
     * 根据公众号数据刷新每一条公众号的显示
     */
    public static void refreshSubscribeInfo(SubscribeInfo subscribeInfo) {
        // A null info is logged and ignored, so the card keeps its previous subscription.
        if (subscribeInfo == null) {
            Logger.debug("SubscribeArticleListViewPresenter",
                    "refreshSubcribeInfoView() | subscribeInfo is null");
            return;
        }

        // The card stores a list of subscriptions, so the single info is wrapped in a new
        // one-element list each time.
        List<SubscribeInfo> subscribeInfos = new ArrayList<>();
        subscribeInfos.add(subscribeInfo);

        if (cardGroup != null && cardGroup.data != null) {
            cardGroup.data.setSubscribeList(subscribeInfos);
        }
    }
}
