/*
 * Rewrites the old-format id in the ITEM_ID column of document_category_item_relation, read from
 * column index 2, using OriginIdRelationUpgradeHelper's version-9 rules. The meta_data table is
 * not touched.
 */
package com.iflytek.readassistant.business.data.db.upgrade2;

import android.database.Cursor;

/**
 * 收藏分类表数据升级辅助类
 */
public final class DocumentCategoryUpgradeHelper extends OriginIdRelationUpgradeHelper {
    @Override
    protected final String getTag() {
        return "DocumentRelationUpgradeHelperV9";
    }

    @Override
    protected final String getTableName() {
        return "document_category_item_relation";
    }

    @Override
    protected final String readOldOriginId(Cursor data) {
        return data.getString(2);
    }

    @Override
    protected final boolean needsMetaDataUpdate() {
        return false;
    }

    @Override
    protected final String getOriginIdColumn() {
        return "ITEM_ID";
    }
}
