/*
 * Rewrites the comma-separated origin ids held in column 5 of cl_hot_article_list for version 9.
 * Each row is located by its ID key from column 0, using the shared OriginIdUpgradeHelper logic.
 */
package com.iflytek.readassistant.business.data.db.upgrade2;

import android.database.Cursor;

/**
 * 热榜文章数据升级辅助类
 */
public final class HotArticleUpgradeHelper extends OriginIdUpgradeHelper {
    @Override
    protected final String getTag() {
        return "ColumnUpgradeHelperV9";
    }

    @Override
    protected final String getTableName() {
        return "cl_hot_article_list";
    }

    @Override
    protected final String readPrimaryKey(Cursor data) {
        return data.getString(0);
    }

    @Override
    protected final String getPrimaryKeyColumn() {
        return "ID";
    }

    @Override
    protected final String readOriginIds(Cursor data) {
        return data.getString(5);
    }
}
