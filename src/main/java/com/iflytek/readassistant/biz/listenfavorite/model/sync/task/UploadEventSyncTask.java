/*
 * Uploads queued local change events and applies the server's answer to the local store. sync()
 * records how many events it sends and posts them with the client version. onResult requires
 * exactly that many events back, each with an action and strictly increasing versions. For article
 * and category replies it writes the returned server ids onto the local records, or queues delete
 * events for records that no longer exist locally. Queued deletes are posted before the success
 * callback, which receives the original list and the last version; any validation failure ends in
 * onUploadFailed instead.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.task;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenEventInfo;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEvent;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEventItem;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.SyncHelper;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.request.UploadListenEventRequestHelper;
import com.iflytek.readassistant.business.data.model.DocumentItem;
import com.iflytek.readassistant.business.data.model.DocumentSet;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.business.document.event.DocumentChangeEvent;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.model.ListenCategory;
import com.iflytek.readassistant.dependency.model.ListenItem;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 增量上传事件任务
 */
public final class UploadEventSyncTask extends SyncTask
        implements ResultCallback {
    private static final String TAG = "UploadEventSyncTask";

    /** 要上传的事件列表 */
    private List<ReqListenEventInfo> eventList;
    /** 上传的事件数量 （上传后返回的事件数量需要和上传的数量一致） */
    private int uploadCount;

    /**
     * The list is kept as passed and handed back unchanged in the success and failure callbacks.
     */
    public UploadEventSyncTask(List<ReqListenEventInfo> eventList) {
        this.eventList = eventList;
    }

    @Override
    public final void sync() {
        long reqVersion = SyncHelper.getClientDataVersion();
        Logger.debug(TAG, "sync() reqVer = " + reqVersion);

        UploadListenEventRequestHelper requestHelper = new UploadListenEventRequestHelper();
        // The count is taken before sending, so onResult can compare the reply size with what was
        // uploaded.
        uploadCount = eventList.size();
        requestHelper.sendRequest(reqVersion, eventList, this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onResult(Object object, long version) {
        // The result is assumed to be a list of SyncEvent; any other type fails this cast.
        List<SyncEvent> listenEventInfoList = (List<SyncEvent>) object;

        Logger.debug(TAG, "onResult() listenEventInfoList = " + listenEventInfoList);

        if (canceled) {
            Logger.debug(TAG, "onResult() task is canceled");
            return;
        }

        // Every exception thrown in this block, including the checks below, ends in
        // onUploadFailed.
        try {
            // 上传后返回的增量数量和上传的数量不一致，直接返回失败
            if (listenEventInfoList.size() != uploadCount) {
                throw new IllegalArgumentException(
                        "upload events count not equal return events count");
            }

            List<SyncEventItem> recentEventItems = new ArrayList<>();
            // The first event's version must exceed this start value. With zero uploaded and zero
            // returned events, the loop never runs and this value is what gets reported as the
            // version.
            long version2 = -1024;
            for (SyncEvent eachEvent : listenEventInfoList) {
                // 事件行为不能为空
                String action = eachEvent.getAction();
                if (TextUtils.isEmpty(action)) {
                    throw new IllegalArgumentException("event's action is empty");
                }

                // 同步成功更新本地的 sid
                if ("5".equals(action)) {
                    // Only the first article item is read. An empty list throws here, and the
                    // upload is reported as failed.
                    ListenItem newListenItem = eachEvent.getArticleItems()
                            .get(0);
                    if (TextUtils.isEmpty(newListenItem.getItemCid()) || TextUtils.isEmpty(
                            newListenItem.getItemSid())) {
                        throw new IllegalArgumentException("item cid or sid is empty");
                    }

                    DocumentItem originItem =
                            DocumentListController.getInstance().findById(newListenItem.getItemCid());
                    if (originItem != null) {
                        // The extra server id is cleared once the returned sid is stored on the
                        // local document.
                        originItem.setServerId(newListenItem.getItemSid());
                        originItem.setExtraServerId(null);
                        DocumentListController.getInstance()
                                .getStore()
                                .updateDocument(originItem);
                    }
                    else {
                        // 找不到之前上传的这个 article 时，就把刚上传的这个删除掉
                        recentEventItems.add(
                                SyncHelper.createDeleteArticlesEvent(newListenItem.getItemSid()));
                    }
                }
                else if ("1".equals(action)) {
                    // Only the first category item is read, with the same cid and sid checks as
                    // the article branch, but no extra server id is cleared.
                    ListenCategory newListenCategory = eachEvent.getCategoryItems()
                            .get(0);
                    if (TextUtils.isEmpty(newListenCategory.getCategoryCid()) || TextUtils.isEmpty(
                            newListenCategory.getCategorySid())) {
                        throw new IllegalArgumentException("category cid or sid is empty");
                    }

                    DocumentSet originCategory =
                            DocumentListController.getInstance().findCategory(newListenCategory.getCategoryCid());
                    if (originCategory != null) {
                        originCategory.setServerId(newListenCategory.getCategorySid());
                        DocumentListController.getInstance()
                                .getStore()
                                .updateCategory(originCategory);
                    }
                    else {
                        // 找不到之前上传的这个 category 时，就把刚上传的这个删除掉
                        recentEventItems.add(
                                SyncHelper.createDeleteCategoriesEvent(newListenCategory.getCategorySid()));
                    }
                }

                // 版本号需要是递增的
                if (version2 >= eachEvent.getVersion()) {
                    throw new IllegalArgumentException("version is illegal");
                }
                // Example: versions 7, 8, 10 pass and leave 10 here. Versions 7, 7 throw at the
                // second event.
                version2 = eachEvent.getVersion();
            }

            // 存在需要继续的推送的同步事件，则先推送出去
            if (!CollectionUtils.isEmpty(recentEventItems)) {
                // Delete events for entries missing locally are posted before the success
                // callback.
                SyncHelper.postEventList(recentEventItems);
            }

            // 回调上传成功及最新的版本号
            getCallback().onUploadSuccess(eventList, version2);
        }
        catch (Exception e) {
            // Local sid updates written before the failure stay in the store; only the callback
            // reports failure.
            Logger.error(TAG, "onResult()", e);
            getCallback().onUploadFailed(eventList);
        }
        finally {
            // Posted on success and failure, so the document list refreshes after any reply that
            // got past the cancel check.
            EventBusManager.getBus(EventBusType.DOCUMENT_LIST)
                    .post(new DocumentChangeEvent());
        }
    }

    @Override
    public final void onError(String errorCode, String errorDetail, long version) {
        Logger.debug(TAG, "onError() errorCode = " + errorCode + ", errorDetail = " + errorDetail);
        if (canceled) {
            Logger.debug(TAG, "onError() task is canceled");
            return;
        }

        // Forwards the code and detail unless the task was canceled.
        getCallback().onUploadError(errorCode, errorDetail);
    }
}
