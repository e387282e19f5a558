/*
 * Copies each row of the legacy document_set_item_relation table into a new
 * DocumentSetItemRelation record in the store obtained in prepare. TableUpgradeHelper then drops
 * the legacy table in cleanup.
 */
package com.iflytek.readassistant.business.data.db.upgrade2;

import android.database.Cursor;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.business.data.model.DocumentSetItemRelation;
import com.iflytek.readassistant.business.data.dbhelper.DbHelperFactory;
import com.iflytek.readassistant.business.data.dbhelper.DocumentSetItemRelationDbHelper;

import java.util.UUID;

/**
 * 列表详情关系表的升级辅助类
 */
public final class DocumentSetItemUpgradeHelper extends TableUpgradeHelper {

    /**
     * Set in prepare, which UpgradeThread always calls before execUpgrade.
     */
    private DocumentSetItemRelationDbHelper documentStore;

    @Override
    public final void prepare() {
        this.documentStore = DbHelperFactory.getPageHelper(ReadAssistantApp.getAppContext());
    }

    @Override
    protected final String getTag() {
        return "DocumentRelationUpgradeHelperV8";
    }

    @Override
    protected final String getTableName() {
        return "document_set_item_relation";
    }

    @Override
    protected final void upgradeRow(Cursor data) {
        // Column indexes follow the legacy table's column order as returned by select *.
        long id = data.getLong(0);
        String setId = data.getString(1);
        String itemId = data.getString(2);
        String uid = data.getString(3);
        long order = data.getLong(4);

        DocumentSetItemRelation relation = new DocumentSetItemRelation();
        // Each copied row gets a fresh random UUID string as its id.
        relation.setId(UUID.randomUUID().toString());
        relation.setSetId(setId);
        relation.setItemId(itemId);
        relation.setServerId(uid);
        relation.setOrder(order);

        this.documentStore.insert(relation);
    }
}
