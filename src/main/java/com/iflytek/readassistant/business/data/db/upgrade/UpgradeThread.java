/*
 * Runs the database migration off the calling thread, one schema version at a time, using the
 * controller's recorded range and per-version step lists. Afterwards it marks the controller as no
 * longer upgrading, notifies the registered listeners and posts InitDoneEvent.
 */
package com.iflytek.readassistant.business.data.db.upgrade;

import java.util.ArrayList;

import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 数据库升级线程，管理所有的升级操作
 */
final class UpgradeThread extends Thread {
    final DatabaseUpgradeController controller;

    UpgradeThread(DatabaseUpgradeController controller, String tag) {
        super(tag);
        this.controller = controller;
    }

    /**
     * 升级数据库
     */
    @Override
    public final void run() {
        long t1 = System.currentTimeMillis();

        // 按照版本号顺序对需要升级的数据库进行升级
        for (int currentVersion = Math.max(controller.oldVersion + 1, 4); currentVersion <= controller.newVersion; currentVersion++) {
            // Versions run from max(oldVersion + 1, 4) up to newVersion inclusive. For example,
            // oldVersion 6 and newVersion 9 visit 7, 8 and 9, while oldVersion 2 starts at 4.
            ArrayList<UpgradeHelper> steps = controller.stepsByVersion.get(currentVersion);
            if (null == steps) {
                Logger.d(DatabaseUpgradeController.TAG, "run()| db version " + currentVersion + " NOT need upgrade");
                continue;
            }

            Logger.d(DatabaseUpgradeController.TAG, "run()| update db version to " + currentVersion);
            // 获取当前版本号需要修改的内容，逐一进行数据库升级
            for (UpgradeHelper step : steps) {
                // prepare runs for every step. cleanup runs only after execUpgrade, and only when
                // needsUpgrade said yes.
                step.prepare();

                // The final target version is passed, not currentVersion. The origin-id helpers
                // compare it against 9.
                if (step.needsUpgrade(controller.database, controller.newVersion)) {
                    step.execUpgrade(controller.database);
                    step.cleanup(controller.database);
                }
            }
        }

        long t2 = System.currentTimeMillis();
        Logger.d(DatabaseUpgradeController.TAG, "run()| upgrade db waste time: " + (t2 - t1));


        final ArrayList<UpgradeListener> toNotify;
        // 标记数据库升级完毕
        synchronized (controller.lock) {
            // Set together with taking and clearing the listeners.
            controller.upgrading = false;
            // The listeners are copied under the lock so callbacks run without holding it. Once
            // upgrading is false, addListener rejects new listeners.
            toNotify = new ArrayList<>(controller.listeners);
            // 释放监听器
            controller.listeners.clear();
        }

        // 通知监听者，已完成数据库升级
        for (final UpgradeListener listener : toNotify) {
            // Callbacks run on this background thread.
            listener.onUpgradeDone();
        }
        // 发出数据库升级完毕的通知
        EventBusManager.getBus(EventBusType.DATA).post(new InitDoneEvent());

    }

}
