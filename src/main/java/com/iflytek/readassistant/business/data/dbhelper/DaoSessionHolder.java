/*
 * Lazily builds one process-wide DaoSession over the database named "document_db", using
 * double-checked locking, so every db helper's getDao call shares the same session. The first
 * caller to create the session also runs DatabaseUpgradeController's upgrade.
 */
package com.iflytek.readassistant.business.data.dbhelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.iflytek.readassistant.business.data.db.DaoMaster;
import com.iflytek.readassistant.business.data.db.DaoOpenHelper;
import com.iflytek.readassistant.business.data.db.DaoSession;
import com.iflytek.readassistant.business.data.db.upgrade.DatabaseUpgradeController;

/**
 * 根据Database维持daoSession对象的生命周期
 */
public class DaoSessionHolder {

	/**
	 * volatile, so a thread that reads this outside the lock sees a fully built session published
	 * by another thread.
	 */
	private static volatile DaoSession daoSession;

	public static DaoSession getDaoSession(Context context) {
		if (daoSession == null) {
			synchronized (DaoSessionHolder.class) {
				// The second check stops two threads that both passed the first check from each
				// opening the database and creating a session.
				if (daoSession == null) {
					DaoOpenHelper helper = new DaoOpenHelper(context, "document_db");
					SQLiteDatabase db = helper.getWritableDatabase();
					DaoMaster daoMaster = new DaoMaster(db);
					daoSession = daoMaster.newSession();

					// Runs once, only on the call that created the session, while that thread
					// still holds the class lock; daoSession is already assigned at this point.
					DatabaseUpgradeController.getInstance().doUpgrade();
				}
			}
		}
		return daoSession;
	}
}
