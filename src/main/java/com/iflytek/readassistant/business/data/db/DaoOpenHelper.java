package com.iflytek.readassistant.business.data.db;

import android.content.Context;

import com.iflytek.readassistant.business.data.db.upgrade.DatabaseUpgradeController;

import org.greenrobot.greendao.database.Database;

/**
 * Opens "document_db". On a version change the tables missing from the old database are created
 * first, since the upgrade steps copy old rows into them, and the change is handed to
 * DatabaseUpgradeController.
 */
public class DaoOpenHelper extends DaoMaster.OpenHelper {

    public DaoOpenHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        DaoMaster.createAllTables(db, true);
        DatabaseUpgradeController.getInstance().onUpgrade(db, oldVersion, newVersion);
    }
}
