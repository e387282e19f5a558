/*
 * Requests event results for a folder version: sendRequest logs and hands an
 * UploadListenEventVersionAction to UidJudger, and the request is sent only after the uid check
 * succeeds. Unlike UploadListenEventRequestHelper, it validates nothing beforehand.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.request;

import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEvent;
import com.iflytek.readassistant.business.uid.UidJudger;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 请求"根据听友夹版本号获取事件处理结果"数据接口
 *
 */
public final class UploadListenEventVersionRequestHelper {
    private static final String TAG = "UploadListenEventSyncRequestHelper";

    /**
     * 发起请求
     *
     * @param version  听友夹版本号
     * @param callback 回调
     */
    public final void sendRequest(long version, ResultCallback<List<SyncEvent>> callback) {
        Logger.d(TAG, "sendRequest() version = " + version);

        UidJudger.judgeUid(new UploadListenEventVersionAction(this, version, callback));
    }
}
