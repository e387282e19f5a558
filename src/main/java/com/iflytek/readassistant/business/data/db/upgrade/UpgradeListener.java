package com.iflytek.readassistant.business.data.db.upgrade;

/** Told when the database upgrade has finished. */
public interface UpgradeListener {

    void onUpgradeDone();
}
