/*
 * Handles the UID request reply. A non-empty UID is saved to UidStore and reported as success; an
 * empty UID or a transport error is logged and reported as failure. Neither path reports when the
 * owning task has no request set, and the id argument is not used.
 */
package com.iflytek.readassistant.business.uid;

import com.iflytek.readassistant.base.account.UidStore;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.uid.UidResult;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.common.StringUtils;

/**
 * 判断UID的回调
 */
final class UidResultListener implements ResultCallback {

    private final UidRequestTask owner;

    UidResultListener(UidRequestTask owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object result, long id) {
        // The result is cast straight to UidResult, so any other type throws ClassCastException
        // here.
        String output = ((UidResult) result).getUid();
        // An empty uid is logged but not stored, and failure is notified for
        // this response.
        if (StringUtils.isEmpty((CharSequence) output)) {
            Logger.log("JudgeUidRequestHelper", "onResult()| uid is empty");
            if (owner.request != null) {
                owner.request.notifyFailure();
            }
        } else {
            // The UID is saved before success is reported, so code reacting to success already
            // finds it in UidStore.
            UidStore.getInstance().setUid(output);
            if (owner.request != null) {
                owner.request.notifySuccess();
            }
        }
    }

    @Override
    public void onError(String errorCode, String errorDesc, long id) {
        // Failure is reported only through notifyFailure; the error code and description reach
        // only the log.
        Logger.log("JudgeUidRequestHelper", "onError()| errorCode= "
                + errorCode + " errorDesc= " + errorDesc);
        if (owner.request != null) {
            owner.request.notifyFailure();
        }
    }
}
