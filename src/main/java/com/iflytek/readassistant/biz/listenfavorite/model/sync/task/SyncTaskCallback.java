/*
 * Each method hands one task outcome to the matching SyncHelper start method. The class holds no
 * state, which lets SyncTask share a single static instance among all tasks.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.task;

import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenEventInfo;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.SyncHelper;

import java.util.List;

/** Hands a task's outcome back to SyncService through its result intents. */
public class SyncTaskCallback {

    /**
     * The server version is handed on unchanged together with the uploaded events.
     */
    public void onUploadSuccess(List<ReqListenEventInfo> events, long version) {
        SyncHelper.startUploadSuccess(events, version);
    }

    /**
     * A failed upload passes the events themselves, while an upload error passes only a code and a
     * detail; the two reach different SyncHelper entry points.
     */
    public void onUploadFailed(List<ReqListenEventInfo> events) {
        SyncHelper.startUploadVitalError(events);
    }

    public void onUploadError(String errorCode, String errorDetail) {
        SyncHelper.startUploadError(errorCode, errorDetail);
    }

    public void onIncrementalSuccess() {
        SyncHelper.startIncrementalUpdateSuccess();
    }

    public void onIncrementalError(String errorCode, String errorDetail) {
        SyncHelper.startIncrementalUpdateError(errorCode, errorDetail);
    }

    public void onFullUpdateSuccess() {
        SyncHelper.startFullUpdateSuccess();
    }

    public void onFullUpdateError(String errorCode, String errorDetail) {
        SyncHelper.startFullUpdateError(errorCode, errorDetail);
    }
}
