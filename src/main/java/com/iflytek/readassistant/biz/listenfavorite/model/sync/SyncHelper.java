/*
 * Builds sync events as typed JSON payloads and hands them to SyncService as intents, along with
 * lifecycle commands and task results; each action string must match the service's dispatch. The
 * single instance, created through getInstance, listens on the user bus for login and logout. When
 * the document store is not yet ready at launch, it also listens on the document bus until an init
 * change event arrives, then starts the launch sync. The last server data version is kept in the
 * FLYSETTING settings under one key, with the same fallback value for reading and resetting.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync;

import android.content.Intent;
import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenEventInfo;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEventItem;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.request.SyncEventDataManager;
import com.iflytek.readassistant.business.data.model.DocumentItem;
import com.iflytek.readassistant.business.data.dbhelper.DbHelperFactory;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.business.document.event.DocumentChangeEvent;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.business.session.EventUserStateChange;
import com.iflytek.readassistant.business.session.UserSessionAccess;
import com.iflytek.readassistant.route.EventBaseParam;
import com.iflytek.readassistant.ui.browser.JsonBuilder;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 同步相关的工具方法类
 */
public class SyncHelper {

    /**
     * 保存服务器数据库版本号
     *
     * @param clientDataVersion 服务器数据库版本号
     */
    public static void setClientDataVersion(long clientDataVersion) {
        // The service calls this after each successful upload with the version that came back with
        // it; the value persists across restarts.
        Logger.d("SyncHelper", "setClientDataVersion() version = " + clientDataVersion);
        SettingsManager.getSettings("FLYSETTING").putLong(
                "com.iflytek.readassistant.bookreader.KEY_CLIENT_DATA_VERSION", clientDataVersion);
    }

    /**
     * 重置服务器数据版本号
     */
    public static void resetClientDataVersion() {
        // Uses the same value that getClientDataVersion falls back to, so after a reset the stored
        // version reads back exactly as if it had never been set.
        setClientDataVersion(-1024L);
    }

    /**
     * 获取服务器数据版本号
     */
    public static long getClientDataVersion() {
        return SettingsManager.getSettings("FLYSETTING").getLong(
                "com.iflytek.readassistant.bookreader.KEY_CLIENT_DATA_VERSION", -1024L);
    }

    /**
     * 应用启动时调用，用于判断是否需要启动同步服务同步数据库
     */
    public final void handleLaunch() {
        Logger.d("SyncHelper", "handleLaunch()");

        // Anonymous sessions have nothing to sync, so no service is started; a later login reaches
        // the service through onEventMainThread instead.
        if (UserSessionAccess.getSession().isAnonymous()) {
            Logger.d("SyncHelper", "handleLaunch() not login, return");
            return;
        }

        if (!DocumentListController.getInstance().isReady()) {
            // 数据库还没有初始化完成，此时开启同步服务会出现同步服务所需要的表还没有生成，因此，这是应用再次订阅数据库加载完成事件，等待数据库加载完成后再进行回调
            EventBusManager.registerSafe(this, EventBusType.DOCUMENT);

            Logger.d("SyncHelper",
                    "handleLaunch() database is initialing, wait...");
        } else {
            // The launch action lets the service run an incremental update even when no events are
            // queued.
            startSyncService("com.iflytek.readassistant.bookreader.sync.HANDLE_LAUNCH");
        }
    }

    /**
     * 监听EventBus事件
     *
     * @param event EventBus事件
     */
    public void onEventMainThread(EventBaseParam event) {
        // Login and logout both arrive as EventUserStateChange; the session's anonymous state
        // after the change tells which one happened.
        if (event instanceof EventUserStateChange) {
            if (UserSessionAccess.getSession().isAnonymous()) {
                Logger.d("SyncHelper", "handleLogout()");
                // The logout action is sent before the local documents and categories are cleared;
                // the service then cancels any task, drops pending events and resets the stored
                // data version.
                startSyncService("com.iflytek.readassistant.bookreader.sync.HANDLE_LOGOUT");
                // 清空数据库
                DocumentListController.getInstance().getStore().clearDocuments();
                DocumentListController.getInstance().getStore().clearCategories();

                // Posting a change event lets document-bus listeners refresh after the store was
                // emptied.
                EventBusManager.getBus(EventBusType.DOCUMENT).post(
                        new DocumentChangeEvent());
            } else {
                Logger.d("SyncHelper", "handleLogin()");
                startSyncService("com.iflytek.readassistant.bookreader.sync.HANDLE_LOGIN");
            }
        } else if (event instanceof DocumentChangeEvent) {
            // Only the init change reaches handleLaunch; this is what resumes a launch that was
            // deferred because the store was not ready.
            if (((DocumentChangeEvent) event).isInit()) {
                // 数据库初始化完成
                handleLaunch();
            }
        }
    }

    // 双重检查锁单例实现，加上volatile防止多线程时指令重排序导致问题，确保在多线程的情况下该实例被正确的初始化
    private static volatile SyncHelper mInstance = null;

    private SyncHelper() {
        // Registering here means user state changes are only heard once getInstance has been
        // called at least once.
        EventBusManager.registerSafe(this, EventBusType.USER);
    }

    public static SyncHelper getInstance() {
        if (mInstance == null) {
            synchronized (SyncHelper.class) {
                if (mInstance == null) {
                    mInstance = new SyncHelper();
                }
            }
        }
        return mInstance;
    }

    /**
     * 上传同步事件列表
     *
     * @param eventList 事件列表
     */
    public static void postEventList(List<SyncEventItem> eventList) {
        // An empty list becomes an empty array, which postEventItems drops without starting the
        // service.
        postEventItems(eventList.toArray(new SyncEventItem[0]));
    }

    /**
     * 上传同步事件
     *
     * @param syncEventItems 事件
     */
    public static void postEventItems(SyncEventItem... syncEventItems) {
        // Returning here keeps the service from being woken with an event intent that carries
        // nothing to insert.
        if (CollectionUtils.isEmpty(syncEventItems)) {
            Logger.d("SyncHelper", "handleEvent() syncEventItems is empty");
            return;
        }

        Logger.d(
                "SyncHelper",
                "handleEvent() syncEventItems = "
                        + Arrays.toString(syncEventItems));

        Intent service = new Intent(ReadAssistantApp.getAppContext(),
                SyncService.class);
        service.setAction("com.iflytek.readassistant.bookreader.sync.HANDLE_EVENT");
        // The items are copied into an ArrayList because this extra requires one; the service
        // reads them back under EXTRA_EVENTS, stores them and then schedules a sync.
        service.putParcelableArrayListExtra("EXTRA_EVENTS",
                new ArrayList<SyncEventItem>(Arrays.asList(
                        syncEventItems)));
        ReadAssistantApp.getAppContext().startService(service);
    }

    /**
     * 清空同步数据库
     */
    public static void clearSyncDb() {
        // This action string, like the upload and update result actions below, has no sync
        // segment; it has to match the service's dispatch text exactly or the intent is ignored.
        startSyncService("com.iflytek.readassistant.bookreader.HANDLE_CLEAR_SYNC_DB");
    }

    /**
     * 开启同步服务
     *
     * @param action 服务动作
     */
    private static void startSyncService(String action) {
        Logger.d("SyncHelper", "startSyncService() action = "
                + action);
        // Only the action is set, with no extras; this path serves launch, login, logout and
        // clearing the sync store.
        Intent service = new Intent(ReadAssistantApp.getAppContext(),
                SyncService.class);
        service.setAction(action);
        ReadAssistantApp.getAppContext().startService(service);
    }

    /**
     * 创建列表项加入事件
     *
     * @param articleServerId 列表项serverId
     * @param time            事件时间
     * @return 列表项加入事件
     */
    public static SyncEventItem createAddArticleEvent(
            String articleServerId, long time) {
        SyncEventItem event = null;

        // An empty id yields null, so callers get null rather than an event with no target.
        if (TextUtils.isEmpty(articleServerId)) {
            return event;
        }

        // The payload carries the article's server id under the key itemId, and the event keeps
        // the caller's time instead of the current time.
        String eventData = JsonBuilder.create()
                .put("itemId", articleServerId)
                .toJsonString();

        event = createEvent("add_article",
                eventData,
                time);
        return event;
    }

    /**
     * 创建删除列表项事件
     *
     * @param articleServerIds 列表项serverId列表
     * @return 删除列表项事件
     */
    public static SyncEventItem createDeleteArticlesEvent(
            String... articleServerIds) {
        SyncEventItem event = null;

        // An empty id list yields null instead of an event that deletes nothing.
        if (CollectionUtils.isEmpty(articleServerIds)) {
            return event;
        }

        // All ids go into one list under itemServerIds, so deleting several articles costs a
        // single event, stamped with the current time.
        String eventData = JsonBuilder
                .create()
                .putList("itemServerIds",
                        Arrays.asList(articleServerIds))
                .toJsonString();

        event = createEventNow("delete_articles",
                eventData);
        return event;
    }

    /**
     * 创建新增分类事件
     *
     * @param categoryServerId 分类serverId
     * @return 新增分类事件
     */
    public static SyncEventItem createAddCategoryEvent(String categoryServerId,
                                                       long time) {
        SyncEventItem event = null;

        if (TextUtils.isEmpty(categoryServerId)) {
            return event;
        }

        // The category's server id goes under categoryId with the caller's time; the modify event
        // below builds the same payload and differs only in its type.
        String eventData = JsonBuilder
                .create()
                .put("categoryId",
                        categoryServerId).toJsonString();

        event = createEvent("add_category", eventData,
                time);
        return event;
    }

    /**
     * 创建修改分类名称（提交重命名内容信息）事件
     *
     * @param categoryServerId 分类serverId
     * @return 修改分类名称事件
     */
    public static SyncEventItem createModifyCategoryEvent(
            String categoryServerId, long time) {
        SyncEventItem event = null;

        if (TextUtils.isEmpty(categoryServerId)) {
            return event;
        }

        String eventData = JsonBuilder
                .create()
                .put("categoryId",
                        categoryServerId).toJsonString();

        event = createEvent("modify_category",
                eventData, time);
        return event;
    }

    /**
     * 创建移动列表项事件
     *
     * @param categoryId 目的分类id
     * @param docItems   需要移动的文档列表
     * @return 移动列表项事件
     */
    public static SyncEventItem createModifyArticlesCategoryEvent(String categoryId,
                                                                  List<DocumentItem> docItems) {
        SyncEventItem event = null;

        // Only the document list is checked; the target categoryId is written as given.
        if (CollectionUtils.isEmpty(docItems)) {
            return event;
        }

        // 目标文档列表
        List<Object> articleItems = new ArrayList<Object>();

        // Each document contributes an object pairing its origin id (itemId) with its server id
        // (itemServerId); two documents, for example, give a two-entry articleItems list next to
        // one categoryId.
        for (DocumentItem docItem : docItems) {
            Object articleItem = JsonBuilder.create()
                    .put("itemId",
                            docItem.getOriginId())
                    .put("itemServerId",
                            docItem.getServerId()).toJsonObject();
            articleItems.add(articleItem);
        }

        String eventData = JsonBuilder
                .create()
                .putList("articleItems",
                        articleItems)
                .put("categoryId", categoryId)
                .toJsonString();

        // Moves are stamped with the current time, not a caller-supplied one.
        event = createEventNow(
                "modify_articles_category", eventData);
        return event;
    }

    /**
     * 创建修改列表项内容（提交列表项阅读位置、标题等属性信息）事件
     *
     * @param articleServerId 列表项Id
     * @return 修改列表项内容事件
     */
    public static SyncEventItem createModifyArticleContentEvent(
            String articleServerId, long time) {
        SyncEventItem event = null;

        if (TextUtils.isEmpty(articleServerId)) {
            return event;
        }

        // Carries only the article's server id; the payload names which item changed, not the
        // changed fields themselves.
        String eventData = JsonBuilder
                .create()
                .put("itemId", articleServerId)
                .toJsonString();

        event = createEvent(
                "modify_article_content", eventData, time);
        return event;
    }

    /**
     * 创建列表项排序事件
     *
     * @param docItems 需要排序的列表项
     * @return 列表项排序事件
     */
    public static SyncEventItem createSortArticlesEvent(
            List<DocumentItem> docItems) {
        SyncEventItem event = null;

        if (CollectionUtils.isEmpty(docItems)) {
            return event;
        }

        List<Object> articleItems = new ArrayList<Object>();

        for (DocumentItem docItem : docItems) {
            // Each entry adds the document's order, boxed as a Long, to the same id pair used for
            // moves, so the whole reordered list travels in one event.
            Object articleItem = JsonBuilder.create()
                    .put("itemId",
                            docItem.getOriginId())
                    .put("itemServerId",
                            docItem.getServerId())
                    .put("order", Long.valueOf(docItem.getOrder()))
                    .toJsonObject();

            articleItems.add(articleItem);
        }

        String eventData = JsonBuilder
                .create()
                .putList("articleItems",
                        articleItems).toJsonString();

        event = createEventNow("sort_articles",
                eventData);
        return event;
    }

    /**
     * 创建删除分类事件
     *
     * @param categoryServerId 分类Id
     * @return 删除分类事件
     */
    public static SyncEventItem createDeleteCategoriesEvent(String categoryServerId) {
        SyncEventItem event = null;

        if (TextUtils.isEmpty(categoryServerId)) {
            return event;
        }

        // The single id is wrapped in a one-element list, giving the same list-shaped payload as
        // the article delete.
        String eventData = JsonBuilder
                .create()
                .putList(
                        "categoryServerIds",
                        Arrays.asList(categoryServerId)).toJsonString();

        event = createEventNow("delete_categories",
                eventData);
        return event;
    }

    /**
     * 创建同步事件
     *
     * @param syncEventType 同步事件类型
     * @param syncEventData 同步事件数据
     * @param time          同步事件时间
     * @return 同步事件
     */
    private static SyncEventItem createEvent(String syncEventType,
                                             String syncEventData, long time) {
        SyncEventItem event = null;

        // Both type and data must be non-empty or null comes back; every create method above
        // returns this value directly, so callers must handle null.
        if (!TextUtils.isEmpty(syncEventType)
                && !TextUtils.isEmpty(syncEventData)) {
            event = new SyncEventItem();
            event.setEventTime(time);
            event.setType(syncEventType);
            event.setContent(syncEventData);
        }

        return event;
    }

    /**
     * 创建当前时间事件
     *
     * @param syncEventType 同步事件类型
     * @param syncEventData 同步事件数据
     * @return 同步事件
     */
    private static SyncEventItem createEventNow(String syncEventType, String syncEventData) {
        // Stamps the event with System.currentTimeMillis, in milliseconds since the epoch.
        return createEvent(
                syncEventType,
                syncEventData,
                System.currentTimeMillis());
    }

    /**
     * 获取同步数据库访问接口
     *
     * @return 同步数据库访问接口
     */
    public static SyncEventDataManager getSyncStore() {
        // The service takes its store from here once, during its init.
        SyncEventDataManager syncStore = DbHelperFactory.getSyncHelper(ReadAssistantApp
                .getAppContext());
        return syncStore;
    }

    /**
     * 事件上传成功后调用该方法通知同步服务进行接下来的操作
     *
     * @param reqEvents 同步事件列表
     * @param version   服务器返回的最新版本号
     */
    public static void startUploadSuccess(List<ReqListenEventInfo> reqEvents, long version) {
        Intent service = new Intent(ReadAssistantApp.getAppContext(), SyncService.class);
        service.setAction("com.iflytek.readassistant.bookreader.HANDLE_UPLOAD_SUCCESS");
        // The list is copied into an ArrayList for the parcelable extra; the service deletes each
        // listed event by id and then saves the version.
        service.putParcelableArrayListExtra(
                "EXTRA_REQ_EVENTS_LIST", new ArrayList<ReqListenEventInfo>(
                        reqEvents));
        // The service reads this back with the same fallback as the stored version, so a missing
        // extra saves the reset value.
        service.putExtra("EXTRA_VERSION", version);
        ReadAssistantApp.getAppContext().startService(service);
    }

    /**
     * 事件上传过程中发生错误（请求参数无效）后调用该方法通知同步服务进行接下来的操作
     *
     * @param reqEvents 同步事件列表
     */
    public static void startUploadVitalError(List<ReqListenEventInfo> reqEvents) {
        // The service raises the invalid count of each listed event and deletes those that reach
        // three.
        Intent service = new Intent(ReadAssistantApp.getAppContext(), SyncService.class);
        service.setAction("com.iflytek.readassistant.bookreader.HANDLE_UPLOAD_VITAL_ERROR");
        service.putParcelableArrayListExtra(
                "EXTRA_REQ_EVENTS_LIST", new ArrayList<ReqListenEventInfo>(
                        reqEvents));
        ReadAssistantApp.getAppContext().startService(service);
    }

    /**
     * 事件上传过程中发生错误（除了请求参数无效）后调用该方法通知同步服务进行接下来的操作
     *
     * @param errorCode   错误码
     * @param errorDetail 错误细节
     */
    public static void startUploadError(String errorCode, String errorDetail) {
        Intent service = new Intent(ReadAssistantApp.getAppContext(), SyncService.class);
        service.setAction("com.iflytek.readassistant.bookreader.HANDLE_UPLOAD_ERROR");
        // The service matches specific error codes here to choose a forced full update, a forced
        // incremental update, or stopping.
        service.putExtra("EXTRA_ERROR_CODE", errorCode);
        service.putExtra("EXTRA_ERROR_ERROR_DETAIL", errorDetail);
        ReadAssistantApp.getAppContext().startService(service);
    }

    /**
     * 增量更新成功后调用该方法通知同步服务进行接下来的操作
     */
    public static void startIncrementalUpdateSuccess() {
        // This result makes the service clear its force flag, so its next pass uploads any pending
        // events.
        Intent service = new Intent(ReadAssistantApp.getAppContext(), SyncService.class);
        service.setAction("com.iflytek.readassistant.bookreader.HANDLE_INCREMENTAL_UPDATE_SUCCESS");
        ReadAssistantApp.getAppContext().startService(service);
    }

    /**
     * 增量更新发生错误后调用该方法通知同步服务进行接下来的操作
     *
     * @param errorCode   错误码
     * @param errorDetail 错误细节
     */
    public static void startIncrementalUpdateError(String errorCode, String errorDetail) {
        // An incremental error carrying the full-update code switches the service to a forced full
        // update; any other error stops it.
        Intent service = new Intent(ReadAssistantApp.getAppContext(), SyncService.class);
        service.setAction("com.iflytek.readassistant.bookreader.HANDLE_INCREMENTAL_UPDATE_ERROR");
        service.putExtra("EXTRA_ERROR_CODE", errorCode);
        service.putExtra("EXTRA_ERROR_ERROR_DETAIL", errorDetail);
        ReadAssistantApp.getAppContext().startService(service);
    }

    /**
     * 全量更新发生错误后调用该方法通知同步服务进行接下来的操作
     *
     * @param errorCode   错误码
     * @param errorDetail 错误细节
     */
    public static void startFullUpdateError(String errorCode, String errorDetail) {
        // A full update error only stops the service; its force flag stays as it was, so the next
        // start tries the full update again.
        Intent service = new Intent(ReadAssistantApp.getAppContext(), SyncService.class);
        service.setAction("com.iflytek.readassistant.bookreader.HANDLE_FULL_UPDATE_ERROR");
        service.putExtra("EXTRA_ERROR_CODE", errorCode);
        service.putExtra("EXTRA_ERROR_ERROR_DETAIL", errorDetail);
        ReadAssistantApp.getAppContext().startService(service);
    }

    /**
     * 全量更新成功后调用该方法通知同步服务进行接下来的操作
     */
    public static void startFullUpdateSuccess() {
        // This result clears the service's force flag, the same as the incremental success.
        Intent service = new Intent(ReadAssistantApp.getAppContext(), SyncService.class);
        service.setAction("com.iflytek.readassistant.bookreader.HANDLE_FULL_UPDATE_SUCCESS");
        ReadAssistantApp.getAppContext().startService(service);
    }
}
