package com.iflytek.readassistant.business.data.db.upgrade.helper;

import android.database.Cursor;

import com.iflytek.readassistant.business.data.db.upgrade2.OriginIdRelationUpgradeHelper;

/**
 * Version 9 step of the listen list's documents: an origin id without a known prefix takes the st_
 * prefix, in document_item and in meta_data. It runs before DocumentCategoryUpgradeHelper, which
 * gives the category links of these documents the same new ids.
 */
public final class UpgradeHelperV9 extends OriginIdRelationUpgradeHelper {

    @Override
    protected String getTag() {
        return "DocumentUpgradeHelperV9";
    }

    @Override
    protected String getTableName() {
        return "document_item";
    }

    @Override
    protected String readOldOriginId(Cursor cursor) {
        // Column 0 of document_item is ORIGIN_ID.
        return cursor.getString(0);
    }

    @Override
    protected boolean needsMetaDataUpdate() {
        return true;
    }
}
