/*
 * Eagerly created singleton holding the column list reference last set, returned as is; it is null
 * until the first set.
 */
package com.iflytek.readassistant.business.column;

import com.iflytek.readassistant.dependency.model.ColumnInfo;

import java.util.List;

/** The column entries last received (leading row of the recommend channel). */
public final class ColumnInfoCache {
    private static final ColumnInfoCache INSTANCE = new ColumnInfoCache();
    /**
     * Volatile so a list set on one thread is seen by readers on others.
     */
    private volatile List<ColumnInfo> columnInfos;

    private ColumnInfoCache() {
    }

    public static ColumnInfoCache getInstance() {
        return INSTANCE;
    }

    public List<ColumnInfo> getColumnInfos() {
        return columnInfos;
    }

    public void setColumnInfos(List<ColumnInfo> infos) {
        columnInfos = infos;
    }
}
