/*
 * Holds the ordered upgrade steps for each schema version from 4 to 9 and runs them on a
 * background thread. onUpgrade records the database and the version range and sets needUpgrade.
 * doUpgrade starts an UpgradeThread only once that flag is set, so onUpgrade must come first. The
 * thread runs the steps, then clears upgrading and hands the collected listeners their callback.
 * The lock guards needUpgrade, upgrading and listeners, which are shared between the caller's
 * thread and the upgrade thread.
 */
package com.iflytek.readassistant.business.data.db.upgrade;

import android.content.Context;
import android.util.SparseArray;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.business.data.db.upgrade2.DocumentCategoryUpgradeHelper;
import com.iflytek.readassistant.business.data.db.upgrade2.DocumentSetItemUpgradeHelper;
import com.iflytek.readassistant.business.data.db.upgrade2.DocumentUpgradeHelper;
import com.iflytek.readassistant.business.data.db.upgrade2.HistoryUpgradeHelperV4;
import com.iflytek.readassistant.business.data.db.upgrade2.HistoryUpgradeHelperV9;
import com.iflytek.readassistant.business.data.db.upgrade2.HotArticleUpgradeHelper;
import com.iflytek.readassistant.business.data.db.upgrade2.NovelUpgradeHelperV7;
import com.iflytek.readassistant.business.data.db.upgrade2.PlayListUpgraderV4;
import com.iflytek.readassistant.business.data.db.upgrade2.PlayListUpgraderV9;
import com.iflytek.readassistant.business.data.db.upgrade2.SubscribeArticleUpgraderV4;
import com.iflytek.readassistant.business.data.db.upgrade2.SubscribeArticleUpgraderV9;
import com.iflytek.readassistant.business.data.db.upgrade.helper.UpgradeHelperV5;
import com.iflytek.readassistant.business.data.db.upgrade.helper.UpgradeHelperV7;
import com.iflytek.readassistant.business.data.db.upgrade.helper.UpgradeHelperV9;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;

/**
 * 本地数据库升级控制类
 */
public class DatabaseUpgradeController {
    /**
     * Package-visible so UpgradeThread logs under the same tag.
     */
    static final String TAG = "DatabaseUpgradeController";
    private final Context context;
    // 数据库版本4需要做的升级操作
    private ArrayList<UpgradeHelper> stepsV4 = new ArrayList<>();
    // 数据库版本5需要做的升级操作
    private ArrayList<UpgradeHelper> stepsV5;

    /**
     * Version 6 has an empty list, so the thread visits it but runs nothing.
     */
    private ArrayList<UpgradeHelper> stepsV6;

    private ArrayList<UpgradeHelper> stepsV7;

    private ArrayList<UpgradeHelper> stepsV8;

    private ArrayList<UpgradeHelper> stepsV9;
    // 各数据库版本对应的升级操作
    SparseArray<ArrayList<UpgradeHelper>> stepsByVersion;

    // 是否需要升级数据库
    private boolean needUpgrade = false;
    // 标记数据库当前正在升级
    boolean upgrading = true;
    // 多线程通过此object对其他变量进行取值及赋值操作
    final Object lock = new Object();

    /**
     * Written by onUpgrade without the lock and read by UpgradeThread. They are visible there
     * because Thread.start happens-before everything the started thread does.
     */
    org.greenrobot.greendao.database.Database database;
    int oldVersion;
    int newVersion;

    /**
     * Guarded by lock. UpgradeThread copies and clears it once the steps finish.
     */
    ArrayList<UpgradeListener> listeners = new ArrayList<>();
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile DatabaseUpgradeController instance;

    /**
     * Steps in each list run in the order they are added here.
     */
    private DatabaseUpgradeController() {
        this.context = ReadAssistantApp.getAppContext();

        stepsV4.add(new DocumentUpgradeHelper());
        stepsV4.add(new PlayListUpgraderV4());
        stepsV4.add(new HistoryUpgradeHelperV4());
        stepsV4.add(new SubscribeArticleUpgraderV4());

        stepsV5 = new ArrayList<>();
        stepsV5.add(new UpgradeHelperV5());
        stepsV6 = new ArrayList<>();
        stepsV7 = new ArrayList<>();
        stepsV7.add(new UpgradeHelperV7());
        stepsV7.add(new NovelUpgradeHelperV7());
        stepsV8 = new ArrayList<>();
        stepsV8.add(new DocumentSetItemUpgradeHelper());
        stepsV9 = new ArrayList<>();
        stepsV9.add(new PlayListUpgraderV9());
        stepsV9.add(new UpgradeHelperV9());
        stepsV9.add(new DocumentCategoryUpgradeHelper());
        stepsV9.add(new HistoryUpgradeHelperV9());
        stepsV9.add(new HotArticleUpgradeHelper());
        stepsV9.add(new SubscribeArticleUpgraderV9());

        // Keys are target schema versions. A version with no entry, such as 3 or 10, returns null
        // from get and is skipped by the thread.
        stepsByVersion = new SparseArray<>();
        stepsByVersion.put(4, stepsV4);
        stepsByVersion.put(5, stepsV5);
        stepsByVersion.put(6, stepsV6);
        stepsByVersion.put(7, stepsV7);
        stepsByVersion.put(8, stepsV8);
        stepsByVersion.put(9, stepsV9);
    }

    /**
     * Double-checked locking: the second null test inside the class lock stops two threads that
     * both saw null from each building an instance.
     */
    public static final DatabaseUpgradeController getInstance() {
        if (instance == null) {
            synchronized (DatabaseUpgradeController.class) {
                if (instance == null) {
                    instance = new DatabaseUpgradeController();
                }
            }
        }

        return instance;
    }

    /**
     * Listeners are accepted only while upgrading is true. upgrading starts true, so listeners can
     * also be added before onUpgrade is ever called. Null is ignored, and the same listener added
     * twice is called twice.
     */
    public final void addListener(UpgradeListener listener) {
        synchronized (lock) {
            if (!upgrading) {
                Logger.d(TAG, "addListener()| not upgrading, can not add listener");
                return;
            }

            if (listener == null) {
                return;
            }
            listeners.add(listener);
        }
    }

    /**
     * Only records the request; no step runs until doUpgrade.
     */
    public final void onUpgrade(org.greenrobot.greendao.database.Database db, int oldVersion, int newVersion) {
        Logger.d(TAG, "onUpgrade()| db oldVersion= " + oldVersion + " newVersion= " + newVersion + " db=" + " " + db);

        this.database = db;
        this.oldVersion = oldVersion;
        this.newVersion = newVersion;

        synchronized (lock) {
            needUpgrade = true;
        }
    }

    /**
     * The log reads needUpgrade outside the lock. The decision itself is made under the lock.
     */
    public final void doUpgrade() {
        Logger.d(TAG, "doUpgrade()| mNeedUpgrade= " + needUpgrade);
        synchronized (lock) {
            if (!needUpgrade) {
                return;
            }
        }

        new UpgradeThread(this, "db_upgrade").start();
    }

    /**
     * @return 数据库是否需要升级且仍在升级中
     */
    public final boolean isReady() {
        synchronized (lock) {
            // True from onUpgrade until UpgradeThread sets upgrading to false.
            return this.needUpgrade && this.upgrading;
        }
    }
}
