package com.iflytek.readassistant.business.data.db.upgrade;

import org.greenrobot.greendao.database.Database;

/** One step of a database version upgrade, run by UpgradeThread in this order. */
public interface UpgradeHelper {

    void prepare();

    boolean needsUpgrade(Database db, int newVersion);

    void execUpgrade(Database db);

    void cleanup(Database db);
}
