package com.iflytek.readassistant.business.data.query;

import org.greenrobot.greendao.query.QueryBuilder;

/** Narrows or orders a query of a BaseDbHelper. */
public interface QueryModifier {

    <DBDATA> QueryBuilder<DBDATA> modify(QueryBuilder<DBDATA> builder);
}
