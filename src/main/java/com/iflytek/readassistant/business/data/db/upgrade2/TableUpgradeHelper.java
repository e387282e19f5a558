/*
 * Base for steps that move a whole legacy table into new storage. The step runs only when the
 * table exists. It reads every row with select * and passes each one to upgradeRow. cleanup then
 * drops the table. No transaction is opened here; each subclass writes through its own store.
 */
package com.iflytek.readassistant.business.data.db.upgrade2;

import android.content.Context;
import android.database.Cursor;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.business.data.db.DbTableUtils;
import com.iflytek.readassistant.business.data.db.upgrade.UpgradeHelper;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 全表升级的辅助类
 */
public abstract class TableUpgradeHelper implements UpgradeHelper {
    /**
     * Computed during construction, so subclass getTag and getTableName must return constants.
     */
    private final String tag = getTag();
    private final String tableName = getTableName();
    protected Context context;

    @Override
    public void prepare() {
        // Subclasses that override prepare replace this, so context is set only if they call
        // super.
        this.context = ReadAssistantApp.getAppContext();
    }

    @Override
    public final boolean needsUpgrade(org.greenrobot.greendao.database.Database database, int newVersion) {
        // Depends only on whether the table exists, not on the version. Once cleanup drops it, a
        // later run skips this step.
        return DbTableUtils.tableExists(database, this.tableName);
    }

    @Override
    public final void execUpgrade(org.greenrobot.greendao.database.Database database) {
        long t1 = System.currentTimeMillis();

        Cursor data = null;
        try {
            String sql = "select * from " + this.tableName;

            // A row that throws is logged and skipped; the remaining rows are still migrated.
            data = database.rawQuery(sql, null);
            if (data.moveToFirst()) {
                do {
                    try {
                        upgradeRow(data);
                    } catch (Exception e) {
                        Logger.e(tag, "execUpgrade() error happened", e);
                    }
                } while (data.moveToNext());
            }
        } catch (Exception e) {
            Logger.e(tag, "execUpgrade() error happened", e);
        } finally {
            if (null != data) {
                data.close();
            }
        }

        Logger.d(this.tag, "execUpgrade()| waste time= " + (System.currentTimeMillis() - t1));
    }

    @Override
    public final void cleanup(org.greenrobot.greendao.database.Database database) {
        // Runs after execUpgrade returns, so rows that failed in upgradeRow are dropped along with
        // the table.
        DbTableUtils.dropTable(database, this.tableName);
    }

    /**
     * 对每一条数据进行升级处理
     */
    protected abstract void upgradeRow(Cursor data);

    protected abstract String getTag();

    protected abstract String getTableName();
}
