/*
 * Entry point for uploading listen events with a folder version. A null or empty event list is
 * rejected with error "300006" and no network call. Otherwise sending is deferred to an
 * UploadListenEventAction run through UidJudger, so the callback may receive "300004" if the uid
 * check fails.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.request;

import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenEventInfo;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEvent;
import com.iflytek.readassistant.business.callback.CallbackUtils;
import com.iflytek.readassistant.business.uid.UidJudger;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 请求"上传听友记录事件，并获取事件处理结果"数据接口
 *
 */
public final class UploadListenEventRequestHelper {
    private static final String TAG = "UploadListenEventSyncRequestHelper";

    /**
     * 发起请求
     *
     * @param version  听友夹版本号
     * @param callback 回调
     */
    public final void sendRequest(long version, List<ReqListenEventInfo> reqListenEventInfoList, ResultCallback<List<SyncEvent>> callback) {
        Logger.d(TAG, "sendRequest() version = " + version + ", reqListenEventInfoList = " + reqListenEventInfoList);

        if (CollectionUtils.isEmpty(reqListenEventInfoList)) {
            CallbackUtils.notifyError(callback, "300006", "", -1L);
            return;
        }

        // Nothing is sent here; the request is built only inside the action's onSuccess.
        UidJudger.judgeUid(new UploadListenEventAction(this, version, reqListenEventInfoList, callback));
    }
}
