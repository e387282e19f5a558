/*
 * Entry point for fetching the common alert. sendRequest wraps the callback in an
 * AlertRequestCallback and hands it to UidJudger, so the network request is sent only after the
 * uid check succeeds.
 */
package com.iflytek.readassistant.biz.commonalert.request;

import com.iflytek.readassistant.biz.commonalert.model.AlertMessage;
import com.iflytek.readassistant.business.uid.UidJudger;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 类描述：请求通用弹窗提示
 * 
 */
public final class AlertRequestHelper {

    /**
     * 发送通用弹窗提示请求
     */
    public final void sendRequest(ResultCallback<AlertMessage> callback) {
        Logger.debug("UploadListenEventSyncRequestHelper", "sendRequest()");
        UidJudger.judgeUid(new AlertRequestCallback(this, callback));
    }
}
