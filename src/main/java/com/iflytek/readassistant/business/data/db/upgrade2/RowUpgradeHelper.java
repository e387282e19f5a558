/*
 * Base for steps that update a table in place. It reads every row with select * and calls
 * upgradeRow for each one inside a single transaction. A row that throws is logged and skipped,
 * and the transaction is still committed after the last row. needsUpgrade, prepare and cleanup are
 * left to subclasses.
 */
package com.iflytek.readassistant.business.data.db.upgrade2;

import android.database.Cursor;

import com.iflytek.readassistant.business.data.db.upgrade.UpgradeHelper;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 逐行更新表中数据的辅助类
 */
public abstract class RowUpgradeHelper implements UpgradeHelper {
    /**
     * Both values are read in the constructor, so subclass overrides must return constants.
     */
    private final String tag = getTag();
    private final String tableName = getTableName();

    @Override
    public final void execUpgrade(org.greenrobot.greendao.database.Database database) {
        long t1 = System.currentTimeMillis();

        Cursor data = null;
        try {
            String sql = "select * from " + this.tableName;

            data = database.rawQuery(sql, null);
            if (data.moveToFirst()) {
                // A transaction is opened only when there is at least one row; an empty table runs
                // no SQL beyond the query.
                database.beginTransaction();
                do {
                    try {
                        upgradeRow(database, data);
                    } catch (Exception e) {
                        Logger.e(this.tag, "execUpgrade() error happened", e);
                    }
                } while (data.moveToNext());
                // Committed after the loop, including the writes from rows that succeeded when
                // others failed.
                database.setTransactionSuccessful();
                database.endTransaction();
            }
        } catch (Exception e) {
            Logger.e(this.tag, "execUpgrade() error happened", e);
        } finally {
            if (null != data) {
                data.close();
            }
        }

        Logger.d(this.tag, "execUpgrade()| waste time= " + (System.currentTimeMillis() - t1));
    }

    /**
     * 对每一条数据进行升级处理
     */
    protected abstract void upgradeRow(org.greenrobot.greendao.database.Database database, Cursor data);

    protected abstract String getTag();

    protected abstract String getTableName();
}
