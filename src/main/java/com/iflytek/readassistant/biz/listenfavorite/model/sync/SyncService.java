/*
 * Runs the sync as a chain of intents: each entry point or task result arrives through
 * handleIntent, updates shared state and then either calls scheduleSync or stops the service.
 * scheduleSync runs a forced full or incremental update while mForceUpdateFlag asks for one.
 * Otherwise it drains the stored events in id order through their validators into upload batches
 * of at most 50. mIsSyncing blocks a second task until a result handler clears it,
 * mForceUpdateFlag is persisted in settings, and mActionWhenNoEvent lets only a launch turn an
 * empty queue into an incremental update.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync;

import android.content.Intent;

import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenEventInfo;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEventItem;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.request.SyncEventDataManager;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.task.FullUpdateSyncTask;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.task.IncrementalUpdateSyncTask;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.task.SyncTask;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.task.UploadEventSyncTask;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.validator.SyncValidator;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.validator.SyncValidatorRegistry;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.thread.HandlerService;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.net.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: SyncService
 * @Description: 同步服务
 */
public class SyncService extends HandlerService {
    /**
     * Assigned in doInit; every handler that reads, deletes or clears events relies on that having
     * run.
     */
    private SyncEventDataManager mSyncStore;

    // 当前同步任务
    private SyncTask mTask;

    // 是否正在同步
    private volatile boolean mIsSyncing;

    // 强制更新标志（0：不强制更新 1：强制增量更新 2：强制全量更新）
    private int mForceUpdateFlag = 2;

    // 当数据库同步事件为空时应该执行的操作（0：什么也不做 1：执行增量更新）
    private int mActionWhenNoEvent = 0;

    @Override
    protected final void doInit() {
        Logger.d("SyncService", "doInit()");
        // 读取存储的强制更新标识设置
        int forceUpdateFlag = SettingsManager.getSettings("FLYSETTING").getInt(
                "com.iflytek.readassistant.bookreader.KEY_FORCE_UPDATE_FLAG", 2);
        // A fresh install finds no stored flag and starts with a forced full update; a stored
        // value out of range is rejected by the setter, leaving the field at its initial 2.
        setForceUpdateFlag(forceUpdateFlag);

        mSyncStore = SyncHelper.getSyncStore();
    }

    /**
     * Compares the action against each known string; any other action, including null, matches
     * nothing and the intent is ignored.
     */
    @Override
    protected final void handleIntent(Intent intent) {
        String action = intent.getAction();
        if ("com.iflytek.readassistant.bookreader.sync.HANDLE_EVENT".equals(action)) {
            handleNewEvent(intent);
        } else if ("com.iflytek.readassistant.bookreader.sync.HANDLE_LAUNCH".equals(action)) {
            handleLaunch();
        } else if ("com.iflytek.readassistant.bookreader.sync.HANDLE_LOGIN".equals(action)) {
            handleLogin();
        } else if ("com.iflytek.readassistant.bookreader.sync.HANDLE_LOGOUT".equals(action)) {
            handleLogout();
        } else if ("com.iflytek.readassistant.bookreader.HANDLE_UPLOAD_SUCCESS".equals(action)) {
            ArrayList<ReqListenEventInfo> reqEvents = intent
                    .getParcelableArrayListExtra("EXTRA_REQ_EVENTS_LIST");
            // A missing version extra gives the same value SyncHelper uses for a reset, which is
            // then saved as the client version.
            long version = intent.getLongExtra("EXTRA_VERSION", -1024L);
            handleUploadSuccess(reqEvents, version);
        } else if ("com.iflytek.readassistant.bookreader.HANDLE_UPLOAD_VITAL_ERROR".equals(action)) {
            handleUploadVitalError(intent);
        } else if ("com.iflytek.readassistant.bookreader.HANDLE_UPLOAD_ERROR".equals(action)) {
            handleUploadError(intent);
        } else if ("com.iflytek.readassistant.bookreader.HANDLE_INCREMENTAL_UPDATE_SUCCESS".equals(action)) {
            handleIncrementalUpdateSuccess();
        } else if ("com.iflytek.readassistant.bookreader.HANDLE_INCREMENTAL_UPDATE_ERROR".equals(action)) {
            handleIncrementalUpdateError(intent);
        } else if ("com.iflytek.readassistant.bookreader.HANDLE_FULL_UPDATE_SUCCESS".equals(action)) {
            handleFullUpdateSuccess();
        } else if ("com.iflytek.readassistant.bookreader.HANDLE_FULL_UPDATE_ERROR".equals(action)) {
            handleFullUpdateError(intent);
        } else if ("com.iflytek.readassistant.bookreader.HANDLE_CLEAR_SYNC_DB".equals(action)) {
            // Clears the stored events only, leaving the force flag and the syncing state
            // unchanged.
            mSyncStore.clear();
        }
    }

    /**
     * 设置强制更新标识，并保存
     */
    private void setForceUpdateFlag(int flag) {
        Logger.d("SyncService", "setForceUpdateFlag() flag = " + flag);

        // Values outside 0 to 2 change neither the field nor the saved setting.
        if (flag < 0 || flag > 2) {
            Logger.d("SyncService", "setForceUpdateFlag() illegal flag, return");
            return;
        }

        mForceUpdateFlag = flag;
        SettingsManager.getSettings("FLYSETTING").putInt(
                "com.iflytek.readassistant.bookreader.KEY_FORCE_UPDATE_FLAG", flag);
    }

    /**
     * 设置当数据库同步事件为空时应该执行的操作
     * 
     * @param actionWhenNoEvent 当数据库同步事件为空时应该执行的操作
     */
    private void setActionWhenNoEvent(int actionWhenNoEvent) {
        Logger.d("SyncService", "setActionWhenNoEvent() actionWhenNoEvent = "
                + actionWhenNoEvent);

        if (actionWhenNoEvent < 0 || actionWhenNoEvent > 1) {
            Logger.d("SyncService", "setActionWhenNoEvent() illegal action, return");
        }

        mActionWhenNoEvent = actionWhenNoEvent;
    }

    /**
     * 开启同步
     */
    private void scheduleSync() {
        Logger.d("SyncService", "scheduleSync()");

        // mIsSyncing stays true from task start until a result handler clears it, so events
        // inserted meanwhile are stored but wait; the handler's own scheduleSync call picks them
        // up.
        if (mIsSyncing) {
            Logger.d("SyncService", "scheduleSync() mIsSyncing = true, return");
            return;
        }

        // Without network nothing changes and the service is not stopped; the next intent tries
        // again.
        if (!NetworkUtils.isNetworkAvailable()) {
            Logger.d("SyncService", "scheduleSync() network is not available, return");
            return;
        }

        mTask = null;

        // Forced modes skip the event queue entirely; pending events wait until a success handler
        // sets the flag back to 0.
        if (mForceUpdateFlag == 1) {
            // 强制同步标志为强制增量更新
            Logger.d("SyncService", "scheduleSync() generate incremental update task");
            mTask = new IncrementalUpdateSyncTask();
        } else if (mForceUpdateFlag == 2) {
            // 强制同步标志为强制全量更新
            Logger.d("SyncService", "scheduleSync() generate full update task");
            mTask = new FullUpdateSyncTask();
        } else {
            Logger.d("SyncService", "scheduleSync() check event");

            // The list size doubles as the query offset, because accepted events stay in the store
            // until their upload succeeds. Example: stored ids 5, 6 and 7, where 6 fails; offset 0
            // reads 5 and accepts it, offset 1 reads 6 and breaks to upload 5. After success 5 is
            // deleted, offset 0 reads 6 with an empty list, so 6 is deleted and 7 is read next.
            List<ReqListenEventInfo> validEvents = new ArrayList<ReqListenEventInfo>();

            // 依次从数据库中取出同步事件，进行处理
            while (true) {
                // 每次从数据库中取出一条数据
                List<SyncEventItem> syncEventItems = mSyncStore.query(1,
                        new SyncEventQueryLimiter(this, validEvents));

                if (CollectionUtils.isEmpty(syncEventItems)) {
                    // 数据库中没有更多同步事件，终止读取循环
                    Logger.d("SyncService",
                            "scheduleSync() no more events, finish read");
                    break;
                }

                Logger.d("SyncService",
                        "scheduleSync() read 1 event, validate it");

                SyncEventItem syncEventItem = syncEventItems.get(0);

                // A type with no registered validator is handled like an event that failed
                // validation.
                SyncValidator validator = SyncValidatorRegistry.getValidator(syncEventItem
                        .getType());

                ReqListenEventInfo validEvent = null;
                if (validator != null) {
                    // 解析同步事件
                    validEvent = validator.validate(syncEventItem);
                }

                // 判断同步事件是否合法
                if (validEvent != null) {
                    // 合法
                    Logger.d("SyncService",
                            "scheduleSync() event validate success, add it");
                    // Keeping the stored item on the request lets the result handlers delete or
                    // update it by id.
                    validEvent.setSyncEventItem(syncEventItem);
                    // 处理后的同步事件，直接缓存到validEvents中
                    validEvents.add(validEvent);

                    // Caps a batch at 50; 120 valid events, for example, upload as 50, 50 and 20,
                    // each later batch started from the upload success handler.
                    if (validEvents.size() < 50) {
                        Logger.d("SyncService",
                                "scheduleSync() valid events count < 50, read next event");
                        continue;
                    } else {
                        Logger.d("SyncService",
                                "scheduleSync() valid events count = 50, upload now");
                        break;
                    }
                } else {
                    // 不合法，判断合法上传事件列表是否为空
                    if (!CollectionUtils.isEmpty(validEvents)) {
                        // 合法同步事件列表不为空，新加入的同步事件为临时不合法，停止读取下一个同步事件，先上传
                        Logger.d("SyncService",
                                "scheduleSync() event validate temp fail, try upload first");

                        break;
                    }

                    // 合法同步事件列表为空，新加入的同步事件为永久不合法，删除该同步事件，并继续读取下一个同步事件。
                    Logger.d("SyncService",
                            "scheduleSync() event validate fail, delete it, read next event");
                    // Deleting the rejected row keeps the offset at 0, so the next query returns
                    // the following row.
                    mSyncStore.delete(syncEventItem.getId());
                }
            }

            if (CollectionUtils.isEmpty(validEvents)) {
                // 数据库中没有同步事件
                Logger.d("SyncService", "scheduleSync() valid events is empty");
                // Only handleLaunch sets 1 and every result handler sets it back to 0, so only the
                // first pass after a launch turns an empty queue into an incremental update.
                if (mActionWhenNoEvent == 0) {
                    // 直接退出同步服务
                    Logger.d("SyncService", "scheduleSync() stop service");
                    // Stopping here leaves the force flag at 0; a new event or a launch restarts
                    // the service.
                    stopSelf();
                    return;
                } else {
                    // 生成强制增量更新任务
                    Logger.d("SyncService",
                            "scheduleSync() generate incremental update task");
                    mTask = new IncrementalUpdateSyncTask();
                }
            } else {
                // 生成上传任务
                Logger.d("SyncService", "scheduleSync() generate upload task with "
                        + validEvents.size() + " events");
                mTask = new UploadEventSyncTask(validEvents);
            }
        }

        try {
            Logger.d("SyncService", "scheduleSync() execute task");
            // Set before sync so any scheduleSync call until the result arrives returns early; if
            // sync throws, the flag is cleared again, but no result handler runs and the service
            // is not stopped.
            mIsSyncing = true;
            mTask.sync();
        } catch (Exception e) {
            Logger.e("SyncService", "scheduleSync()", e);
            mIsSyncing = false;
        }
    }

    @Override
    protected final void doDestroy() {
        Logger.d("SyncService", "doDestroy()");

        // mTask is null until a sync has been scheduled, and otherwise holds the last task
        // created.
        if (mTask != null) {
            mTask.cancel();
        }
    }

    /**
     * 处理首次启动事件
     */
    private void handleLaunch() {
        Logger.d("SyncService", "handleLaunch()");
        // Lets this launch run an incremental update even when no events are queued.
        setActionWhenNoEvent(1);
        scheduleSync();
    }

    /**
     * 处理登录事件
     */
    private void handleLogin() {
        Logger.d("SyncService", "handleLogin()");
        // Login always forces a full update, and the flag is persisted so it survives a restart
        // before the update completes.
        setForceUpdateFlag(2);
        scheduleSync();
    }

    /**
     * 处理登出事件
     */
    private void handleLogout() {
        Logger.d("SyncService", "handleLogout()");

        // 中断当前任务
        if (mTask != null) {
            mTask.cancel();
        }

        // With the full update forced, the events cleared and the version reset, no sync state
        // from this session remains for the next login.
        setForceUpdateFlag(2);

        // 清空数据库中的同步事件
        mSyncStore.clear();
        // 重置ClientDataVersion
        SyncHelper.resetClientDataVersion();

        stopSelf();
    }

    /**
     * 处理新的同步事件
     */
    private void handleNewEvent(Intent intent) {
        Logger.d("SyncService", "handleNewEvent()");

        List<SyncEventItem> events = intent
                .getParcelableArrayListExtra("EXTRA_EVENTS");

        int eventCount = 0;

        // A missing extra counts as zero events, so nothing is inserted and no sync starts.
        if (events != null) {
            eventCount = events.size();
        }

        Logger.d("SyncService", "handleNewEvent() receive " + eventCount
                + " events");

        if (eventCount > 0) {
            // Events are inserted before scheduling so the event loop can read them; if a task is
            // running, they stay stored until its result handler schedules again.
            mSyncStore.insertAll(events);
            Logger.d("SyncService", "handleNewEvent() insert " + eventCount
                    + " events");
            scheduleSync();
        }
    }

    /**
     * 处理事件上传成功
     * 
     * @param reqEvents 上传事件列表
     * @param version 服务器返回配置版本
     */
    private void handleUploadSuccess(List<ReqListenEventInfo> reqEvents, long version) {
        Logger.d("SyncService", "handleUploadSuccess() version = " + version);

        // Cleared before the scheduleSync call below, which would otherwise return at once.
        mIsSyncing = false;
        setActionWhenNoEvent(0);

        // 删除已经同步的事件
        for (ReqListenEventInfo reqEvent : reqEvents) {
            // Each uploaded event is removed by the id of the stored item attached during
            // scheduleSync, so the next pass starts from the remaining rows.
            mSyncStore.delete(reqEvent.getSyncEventItem().getId());
        }

        // 保存最新版本号
        SyncHelper.setClientDataVersion(version);

        // 继续进行同步操作
        scheduleSync();
    }

    /**
     * 处理上传事件过程中出现无效请求参数
     */
    private void handleUploadVitalError(Intent intent) {
        Logger.d("SyncService", "onUploadVitalError()");

        // The service stops below instead of retrying, so no new scheduleSync happens in this run.
        mIsSyncing = false;
        setActionWhenNoEvent(0);
        List<ReqListenEventInfo> events = intent
                .getParcelableArrayListExtra("EXTRA_REQ_EVENTS_LIST");

        for (ReqListenEventInfo reqEvent : events) {
            SyncEventItem item = reqEvent.getSyncEventItem();

            // Example: an item with count 2 reaches 3 and is deleted; one with count 0 is saved
            // with 1 and offered again on a later pass.
            int invalidCount = item.getInvalidCount() + 1;

            if (invalidCount >= 3) {
                // 无效次数达到3，删除该条记录
                Logger.d("SyncService", "run() invalid_count >= 3, remove event " + item);

                mSyncStore.delete(item.getId());
            } else {
                Logger.d("SyncService", "run() update invalid_count to "
                        + invalidCount + " for " + item);

                item.setInvalidCount(invalidCount);
                mSyncStore.update(item);
            }
        }

        // 退出同步服务，当应用启动或插入新的数据库事件时重启同步服务
        stopSelf();
    }

    /**
     * 处理上传事件过程中其他错误
     */
    private void handleUploadError(Intent intent) {
        String errorCode = intent.getStringExtra("EXTRA_ERROR_CODE");
        String errorDetail = intent.getStringExtra("EXTRA_ERROR_ERROR_DETAIL");
        Logger.d("SyncService", "onUploadError() errorCode = " + errorCode
                + ", errorDetail = " + errorDetail);

        mIsSyncing = false;
        setActionWhenNoEvent(0);

        // The code 800031 or the detail 800032 forces a full update and the code 800030 forces an
        // incremental one; the setter persists the choice before the sync restarts.
        if ("800031".equals(errorCode)
                || "800032".equals(errorDetail)) {
            // 错误码为800031或错误细节为800032时，设置强制全量更新，并重新开启同步
            setForceUpdateFlag(2);
            scheduleSync();
        } else if ("800030".equals(errorCode)) {
            // 错误码为800030时，设置强制增量更新，并重新开启同步
            setForceUpdateFlag(1);
            scheduleSync();
        } else {
            // 退出同步服务，当应用启动或插入新的数据库事件时重启同步服务
            stopSelf();
        }
    }

    /**
     * 处理强制增量更新成功事件
     */
    private void handleIncrementalUpdateSuccess() {
        Logger.d("SyncService", "onIncrementalUpdateSuccess()");

        // Clearing the force flag makes the next scheduleSync take the event path and upload
        // anything queued.
        setForceUpdateFlag(0);
        mIsSyncing = false;
        setActionWhenNoEvent(0);
        scheduleSync();
    }

    /**
     * 处理强制增量更新失败事件
     */
    private void handleIncrementalUpdateError(Intent intent) {
        String errorCode = intent.getStringExtra("EXTRA_ERROR_CODE");
        String errorDetail = intent.getStringExtra("EXTRA_ERROR_ERROR_DETAIL");
        Logger.d("SyncService", "onIncrementalUpdateError() errorCode = " + errorCode
                + ", errorDetail = " + errorDetail);

        mIsSyncing = false;
        setActionWhenNoEvent(0);

        // Same full-update condition as the upload error; otherwise the service stops with the
        // force flag still 1, so the next start retries the incremental update.
        if ("800031".equals(errorCode)
                || "800032".equals(errorDetail)) {
            // 错误码为800031或错误细节为800032时，设置强制全量更新，并重新开启同步
            setForceUpdateFlag(2);
            scheduleSync();
        } else {
            // 退出同步服务，当应用启动或插入新的数据库事件时重启同步服务
            stopSelf();
        }
    }

    /**
     * 处理全量更新成功事件
     */
    private void handleFullUpdateSuccess() {
        Logger.d("SyncService", "onFullUpdateSuccess()");

        setForceUpdateFlag(0);
        mIsSyncing = false;
        setActionWhenNoEvent(0);
        scheduleSync();
    }

    /**
     * 处理全量更新失败事件
     */
    private void handleFullUpdateError(Intent intent) {
        String errorCode = intent.getStringExtra("EXTRA_ERROR_CODE");
        String errorDetail = intent.getStringExtra("EXTRA_ERROR_ERROR_DETAIL");
        Logger.d("SyncService", "onFullUpdateError() errorCode = " + errorCode
                + ", errorDetail = " + errorDetail);

        mIsSyncing = false;
        setActionWhenNoEvent(0);
        // The force flag is left untouched, still 2, so the next start retries the full update.
        stopSelf();
    }
}
