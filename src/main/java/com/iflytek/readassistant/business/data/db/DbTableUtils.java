/*
 * Static helpers for the upgrade steps: one checks sqlite_master for a table of the given name,
 * the other drops a table by name.
 */
package com.iflytek.readassistant.business.data.db;

import android.database.Cursor;

import org.greenrobot.greendao.database.Database;

/** Table checks for the upgrade steps. */
public final class DbTableUtils {

    private DbTableUtils() {
    }

    public static boolean tableExists(Database db, String tableName) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{tableName});
        try {
            // Zero or no row gives false, and the finally block closes the cursor in both cases.
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    public static void dropTable(Database db, String tableName) {
        db.execSQL("DROP TABLE IF EXISTS \"" + tableName + "\"");
    }
}
