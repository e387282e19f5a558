/*
 * Configures the shared origin-id migration in OriginIdRelationUpgradeHelper for the "hist_list"
 * table, reading the old origin id from column 0 and answering true to needsMetaDataUpdate().
 */
package com.iflytek.readassistant.business.data.db.upgrade2;

import android.database.Cursor;

/**
 * @Description: 收听历史数据库升级
 */
public final class HistoryUpgradeHelperV9 extends OriginIdRelationUpgradeHelper {
    @Override
    protected String getTag() {
        return "HistoryUpgradeHelperV9";
    }

    @Override
    protected String getTableName() {
        return "hist_list";
    }

    @Override
    protected String readOldOriginId(Cursor cursor) {
        return cursor.getString(0);
    }

    @Override
    protected boolean needsMetaDataUpdate() {
        return true;
    }
}
