/*
 * Receives the outcome of a UID check through UidTaskAdapter once the condition set up by
 * UidJudger reports.
 */
package com.iflytek.readassistant.business.uid;

public interface UidCallback {
    /**
     * 成功回调
     */
    void onSuccess();

    /**
     * 失败回调
     */
    void onFailure();
}
