/*
 * Adds only a descending Id ordering with no where clause; the helper passes it to queryOne when
 * numbering pull-down items and uses the returned row's Id as the base.
 */
package com.iflytek.readassistant.biz.explore.news.cache;

import com.iflytek.readassistant.business.data.query.QueryModifier;
import com.iflytek.readassistant.dependency.generated.db.server.NewsCardsDbInfoDao;

import org.greenrobot.greendao.query.QueryBuilder;

final class OrderDescFilter implements QueryModifier {

    NewsInfoCacheHelper cache;

    OrderDescFilter(NewsInfoCacheHelper cache) {
        this.cache = cache;
    }

    @Override
    public <DBDATA> QueryBuilder<DBDATA> modify(QueryBuilder<DBDATA> builder) {
        return builder.orderDesc(NewsCardsDbInfoDao.Properties.Id);
    }
}
