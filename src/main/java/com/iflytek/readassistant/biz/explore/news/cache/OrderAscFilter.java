/*
 * Adds only an ascending Id ordering with no where clause; the helper passes it to queryOne when
 * numbering pull-up items and uses the returned row's Id as the base.
 */
package com.iflytek.readassistant.biz.explore.news.cache;

import com.iflytek.readassistant.business.data.query.QueryModifier;
import com.iflytek.readassistant.dependency.generated.db.server.NewsCardsDbInfoDao;

import org.greenrobot.greendao.query.QueryBuilder;

final class OrderAscFilter implements QueryModifier {

    NewsInfoCacheHelper cache;

    OrderAscFilter(NewsInfoCacheHelper cache) {
        this.cache = cache;
    }

    @Override
    public <DBDATA> QueryBuilder<DBDATA> modify(QueryBuilder<DBDATA> builder) {
        return builder.orderAsc(NewsCardsDbInfoDao.Properties.Id);
    }
}
