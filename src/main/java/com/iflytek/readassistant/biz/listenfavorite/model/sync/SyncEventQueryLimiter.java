/*
 * Supplies the query modifier the sync service uses to read its stored events one at a time,
 * skipping the rows already accepted into the current batch.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync;

import com.iflytek.readassistant.business.data.db.SyncEventDbInfoDao;
import com.iflytek.readassistant.business.data.query.QueryModifier;

import java.util.List;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

// 同步事件过滤，过滤已经解析过的同步事件
final class SyncEventQueryLimiter implements QueryModifier {
    final SyncService service;
    final List events;

    SyncEventQueryLimiter(SyncService service1, List list) {
        service = service1;
        events = list;
    }

    @Override
    public final <DBDATA> QueryBuilder<DBDATA> modify(QueryBuilder<DBDATA> queryBuilder) {
        // Skips as many rows as the batch already holds; ascending id order keeps the skipped rows
        // the same ones on every query.
        queryBuilder.offset(events.size());
        return queryBuilder.orderAsc(new Property[] {SyncEventDbInfoDao
                .Properties.Id});
    }
}
