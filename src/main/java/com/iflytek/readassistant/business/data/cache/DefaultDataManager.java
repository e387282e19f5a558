/*
 * Gives BaseDataManager the database helper it works through. When the caller passes null, a
 * generic helper from DbHelperFactory takes its place, so the null argument is never stored.
 */
package com.iflytek.readassistant.business.data.cache;

import android.content.Context;

import com.iflytek.readassistant.business.data.BaseDataManager;
import com.iflytek.readassistant.business.data.BaseDbHelper;
import com.iflytek.readassistant.business.data.dbhelper.DbHelperFactory;

/**
 * 默认的数据管理对象，直接返回数据定义实例
 */
public final class DefaultDataManager<PARAM, DATA, DBDATA> extends BaseDataManager<PARAM, DATA, DBDATA> {
    protected BaseDbHelper<DATA, DBDATA, PARAM> dataDefinition;

    public DefaultDataManager(Context context, BaseDbHelper<DATA, DBDATA, PARAM> dataDef) {
        if (dataDef == null) {
            dataDef = DbHelperFactory.createGenericDbHelper(context);
        }

        this.dataDefinition = dataDef;
    }

    @Override
    public final BaseDbHelper<DATA, DBDATA, PARAM> getDbHelper() {
        return this.dataDefinition;
    }
}
