/*
 * Forwards a condition's success and failure events to the caller's UidCallback. A null callback
 * throws on either event.
 */
package com.iflytek.readassistant.business.uid;

import com.iflytek.ys.core.condition.ConditionCallback;

/**
 * 给任务添加进行UID判断时的回调
 */
final class UidTaskAdapter extends ConditionCallback {

    private final UidCallback callback;

    UidTaskAdapter(UidCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        callback.onSuccess();
    }

    @Override
    public void onFailure() {
        callback.onFailure();
    }
}
