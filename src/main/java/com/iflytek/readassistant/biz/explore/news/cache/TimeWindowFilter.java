/*
 * Builds the paging query for the helper's cache: rows of one channel, at most limit of them,
 * highest Id first. A zero lastTime means there is no starting card, so the first page is read.
 */
package com.iflytek.readassistant.biz.explore.news.cache;

import com.iflytek.readassistant.business.data.query.QueryModifier;
import com.iflytek.readassistant.dependency.generated.db.server.NewsCardsDbInfoDao;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

final class TimeWindowFilter implements QueryModifier {

    NewsInfoCacheHelper cache;
    String channelId;
    long lastTime;
    int limit;

    TimeWindowFilter(NewsInfoCacheHelper cache, long lastTime, String channelId, int limit) {
        this.cache = cache;
        this.lastTime = lastTime;
        this.channelId = channelId;
        this.limit = limit;
    }

    @Override
    public <DBDATA> QueryBuilder<DBDATA> modify(QueryBuilder<DBDATA> builder) {
        if (0 == lastTime) {
            // 没有起始条目时只按频道查询
            builder.where(NewsCardsDbInfoDao.Properties.ChannelId.eq(channelId));
        } else {
            // Otherwise only Ids strictly below lastTime match; queryCache fills it from a card's
            // Id, so lastTime 9995 with limit 10 returns up to ten rows from Id 9994 downward.
            builder.where(NewsCardsDbInfoDao.Properties.ChannelId.eq(channelId),
                    new WhereCondition.PropertyCondition(NewsCardsDbInfoDao.Properties.Id, "<?", lastTime));
        }
        builder.limit(limit);
        builder.orderDesc(NewsCardsDbInfoDao.Properties.Id);
        return builder;
    }
}
