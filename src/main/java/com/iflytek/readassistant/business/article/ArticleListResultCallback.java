/*
 * Handles the reply to an article feed request on behalf of its ArticleListImpl owner. onResult
 * clears the owner's requesting flag and drops cards whose first article lacks an id or title.
 * When any card survives, it updates the owner's lists, database cache and cursor. It then posts
 * an ArticleResultEvent on the article-result bus. onError clears the flag and posts the error
 * code and message.
 */
package com.iflytek.readassistant.business.article;

import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.dependency.model.ListenDetail;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

final class ArticleListResultCallback implements ResultCallback<ListenDetail> {
    final ArticleListImpl owner;

    ArticleListResultCallback(ArticleListImpl listImpl) {
        owner = listImpl;
    }

    /**
     * 请求文章列表成功
     */
    @Override
    public final void onResult(ListenDetail listenDetail, long chapterId) {
        //设置当前无请求
        owner.requesting = false;
        // The clear-cache flag is true only for direction 1, which matches the refresh branch
        // below.
        ArticleResultEvent event = new ArticleResultEvent(
                "000000",
                "",
                owner.slideDirection,
                1 == owner.slideDirection);
        List<CardsInfo> cardsList = listenDetail.getChapters();
        // 消息处理
        if (Logger.isDebug() && null != cardsList) {
            for (CardsInfo cardsInfo : cardsList) {
                Logger.debug("ArticleListImpl", "onResult()| cardsInfo= " + cardsInfo);
            }
        }
        // Stays null when the reply has no cards, so the event then carries a null list.
        List<CardsInfo> items = null;
        // 过滤掉缺少文章 id 或标题的卡片
        if (!CollectionUtils.isEmpty(cardsList)) {
            items = new ArrayList<CardsInfo>();
            for (CardsInfo cardsInfo : cardsList) {
                boolean isArticleLegal = false;
                ArticleInfo articleInfo = cardsInfo.getFirstArticle();
                if (null != articleInfo) {
                    if (!StringUtils.isEmpty((CharSequence) articleInfo.getArticleId()) && !StringUtils.isEmpty((CharSequence) articleInfo.getTitle())) {
                        isArticleLegal = true;
                    }
                }
                if (isArticleLegal) {
                    items.add(cardsInfo);
                }
            }
        }
        event.setCardInfoList(items);

        event.setHasMore(listenDetail.isHasMore());
        if (!CollectionUtils.isEmpty(items)) {
            // An empty filtered list leaves every owner field untouched. A reply made only of
            // invalid cards therefore changes neither the cursor nor the lists.
            owner.serverDataBack = true;
            // The page cursor is the smallest getMinArticleTime among the kept cards; for example,
            // times 500, 300 and 400 give 300.
            long last = Long.MAX_VALUE;
            if (!CollectionUtils.isEmpty(items)) {
                for (CardsInfo cardsInfo : items) {
                    long earliest = cardsInfo.getMinArticleTime();
                    last = last > earliest ? earliest : last;
                }
            }
            // 刷新列表
            if (1 == owner.slideDirection) {
                owner.cache.clear();
                owner.cache.insertAll(items);
                owner.cards.clear();
                owner.cachedCards.clear();
                owner.cachedCards.addAll(items);
                owner.lastCursor = last;
            } else {
                // Loading more only moves the cursor back. With lastCursor 300, a page minimum of
                // 200 gives 200, while a minimum of 350 keeps 300.
                owner.lastCursor = owner.lastCursor > last ? last : owner.lastCursor;
            }
            owner.cards.addAll(items);
        }
        // 发出消息,告知结果
        EventBusManager.getBus(EventBusType.ARTICLE_RESULT).post(event);
    }

    /**
     * 请求文章列表失败
     */
    @Override
    public final void onError(String mscCode, String failMsg, long chapterId) {
        // Clearing the flag lets the next requestArticles call through. The error event never asks
        // for a cache clear.
        owner.requesting = false;
        // 请求结果
        ArticleResultEvent event = new ArticleResultEvent(
                mscCode, failMsg,
                owner.slideDirection, false);
        // 发出消息,告知结果
        EventBusManager.getBus(EventBusType.ARTICLE_RESULT).post(event);
    }
}
