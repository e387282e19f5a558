/*
 * Restricts a news-card query to the helper's channel and orders it by Id, highest first; the
 * helper passes it to the store's query for the first page of cached cards on init.
 */
package com.iflytek.readassistant.biz.explore.news.cache;

import com.iflytek.readassistant.business.data.query.QueryModifier;
import com.iflytek.readassistant.dependency.generated.db.server.NewsCardsDbInfoDao;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 根据频道id查询
 */
final class ChannelFilter implements QueryModifier {

    NewsInfoCacheHelper cache;

    ChannelFilter(NewsInfoCacheHelper cache) {
        this.cache = cache;
    }

    @Override
    public <DBDATA> QueryBuilder<DBDATA> modify(QueryBuilder<DBDATA> builder) {
        return builder.where(NewsCardsDbInfoDao.Properties.ChannelId.eq(cache.channelId))
                .orderDesc(NewsCardsDbInfoDao.Properties.Id);
    }
}
