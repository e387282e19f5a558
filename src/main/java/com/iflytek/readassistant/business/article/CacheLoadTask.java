/*
 * Runs on a worker thread to move cached article cards from the database into an ArticleListImpl
 * and announce them. It marks the owner's cache as loaded. It stops if a server reply has already
 * arrived or the cache is empty. Otherwise it appends the rows, sets the cursor to their earliest
 * article time, and posts a cache-marked refresh event.
 */
package com.iflytek.readassistant.business.article;

import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

final class CacheLoadTask implements Runnable {
    final ArticleListImpl owner;

    CacheLoadTask(ArticleListImpl listImpl) {
        owner = listImpl;
    }

    @Override
    public final void run() {
        List<CardsInfo> temp = owner.cache.query(0, null);
        owner.cacheInited = true;
        // Server data takes precedence, so rows read here are discarded rather than mixed into
        // server cards.
        if (owner.serverDataBack) {
            Logger.debug("ArticleListImpl", "run()| server data is back, not return");
            return;
        }
        if (CollectionUtils.isEmpty(temp)) {
            Logger.debug("ArticleListImpl", "run()| cache list is null");
            return;
        }
        // 将数据库拿的缓存更新进UI处理数据
        owner.cachedCards.addAll(temp);
        owner.cards.addAll(temp);
        long last = Long.MAX_VALUE;
        if (!CollectionUtils.isEmpty(temp)) {
            for (CardsInfo cardsInfo : temp) {
                long earliest = cardsInfo.getMinArticleTime();
                last = last > earliest ? earliest : last;
            }
        }
        owner.lastCursor = last;

        ArticleResultEvent event = new ArticleResultEvent(
                "000000",
                "init cache",
                1,
                true);
        // The event gets a copy of all current owner cards, not only the rows read here.
        event.setCardInfoList(owner.getArticles());
        event.markCache();
        // 发出消息,告知结果
        EventBusManager.getBus(EventBusType.ARTICLE_RESULT).post(event);
    }
}
