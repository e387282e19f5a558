/*
 * Pulls the server's change events since the stored client version and replays them locally.
 * sync() sends that version with this task as ResultCallback. onResult hands each event to the
 * applier chosen by its action, then advances the stored version event by event. After replay it
 * posts a DocumentChangeEvent and reports success; request errors go to onError, and a canceled
 * task ignores both replies.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.task;

import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEvent;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.SyncHelper;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.applier.SyncApplier;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.applier.SyncEventDispatcher;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.request.UploadListenEventVersionRequestHelper;
import com.iflytek.readassistant.business.document.event.DocumentChangeEvent;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 增量更新同步任务，拉取服务端增量的变更列表同步到本地
 */
public final class IncrementalUpdateSyncTask extends SyncTask
        implements ResultCallback {
    private static final String TAG = "IncrementalUpdateSyncTask";

    @Override
    public final void sync() {
        // The stored version tells the server where this client stands, so the reply holds the
        // events after it.
        long reqVersion = SyncHelper.getClientDataVersion();
        UploadListenEventVersionRequestHelper requestHelper =
                new UploadListenEventVersionRequestHelper();
        requestHelper.sendRequest(reqVersion, this);
    }

    @Override
    public final void onResult(Object o, long version) {
        // The result is taken to be a list of SyncEvent; any other object type fails this cast.
        List<SyncEvent> syncEventList = (List<SyncEvent>) o;
        Logger.debug(TAG,
                "onResult() " + syncEventList.size() + " events, listenEventInfoList = "
                        + syncEventList);

        if (canceled) {
            Logger.debug(TAG, "onResult() task is canceled");
            return;
        }

        // 回放事件回调
        Logger.debug(TAG, "onResult() replay " + syncEventList.size() + " events");
        for (SyncEvent each : syncEventList) {
            Logger.debug(TAG, "onResult() replay event " + each);
            // Each event has its own try, so one failing applier is logged and the remaining
            // events are still replayed.
            try {
                SyncApplier applier =
                        SyncEventDispatcher.getApplier(each.getAction());
                if (applier != null) {
                    applier.apply(each);
                }
                else {
                    Logger.debug(TAG, "onResult() event is invalid");
                }
            }
            catch (Exception e) {
                Logger.error(TAG, "onResult()", e);
            }
            finally {
                // The version advances in finally, even when apply threw or no applier matched.
                // The next incremental request therefore starts after this event instead of
                // fetching it again.
                SyncHelper.setClientDataVersion(each.getVersion());
            }
        }

        // One change event is posted after all events are replayed, then success is reported even
        // if some events failed.
        EventBusManager.getBus(EventBusType.DOCUMENT_LIST)
                .post(new DocumentChangeEvent());

        getCallback().onIncrementalSuccess();
    }

    @Override
    public final void onError(String errorCode, String errorDetail, long version) {
        Logger.debug(TAG, "onError() errorCode = " + errorCode + ", errorDetail = " + errorDetail);
        if (canceled) {
            Logger.debug(TAG, "onError() task is canceled");
            return;
        }

        // Forwards the code and detail unless the task was canceled.
        getCallback().onIncrementalError(errorCode, errorDetail);
    }
}
