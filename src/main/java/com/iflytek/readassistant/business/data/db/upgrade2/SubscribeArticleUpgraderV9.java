/*
 * Gives the OriginIdUpgradeHelper base its table, "sub_article_list", the primary key column "ID"
 * read from column 0, and the origin ids read from column 5.
 */
package com.iflytek.readassistant.business.data.db.upgrade2;

import android.database.Cursor;

/**
 * 订阅文章列表表结构变更版本9
 */
public final class SubscribeArticleUpgraderV9 extends OriginIdUpgradeHelper {

    @Override
    protected final String getTag() {
        return "SubscribeArticleUpgradeHelperV9";
    }

    @Override
    protected final String getTableName() {
        return "sub_article_list";
    }

    @Override
    protected final String readPrimaryKey(Cursor cursor) {
        return cursor.getString(0);
    }

    @Override
    protected final String getPrimaryKeyColumn() {
        return "ID";
    }

    @Override
    protected final String readOriginIds(Cursor cursor) {
        return cursor.getString(5);
    }

}
