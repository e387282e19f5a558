package com.iflytek.readassistant.business.data.db.upgrade.helper;

import com.iflytek.readassistant.business.data.db.upgrade.UpgradeHelper;

import org.greenrobot.greendao.database.Database;

/**
 * Schema step of version 5. DaoOpenHelper creates every missing table before the steps run, so
 * this step has nothing left to change.
 */
public final class UpgradeHelperV5 implements UpgradeHelper {

    @Override
    public void prepare() {
    }

    @Override
    public boolean needsUpgrade(Database db, int newVersion) {
        return false;
    }

    @Override
    public void execUpgrade(Database db) {
    }

    @Override
    public void cleanup(Database db) {
    }
}
