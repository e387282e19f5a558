/*
 * Condition resolver that asks UidRequestHelper for a UID, using the app context and parameters
 * built from a default ProtoRequestConfig. UidResultListener handles the reply and reports back
 * through the stored request.
 */
package com.iflytek.readassistant.business.uid;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.network.protobuf.request.ParamsProvider;
import com.iflytek.readassistant.biz.network.protobuf.request.ProtoRequestConfig;
import com.iflytek.ys.core.condition.ConditionRequest;
import com.iflytek.ys.core.condition.ConditionResolver;
import com.iflytek.ys.core.uid.UidRequestHelper;

/**
 * 请求UID的任务
 */
final class UidRequestTask implements ConditionResolver {

    /**
     * Package-visible so UidResultListener can report on it. If it is still null when the reply
     * arrives, the outcome is not reported.
     */
    ConditionRequest request;

    @Override
    public void setRequest(ConditionRequest request) {
        this.request = request;
    }

    @Override
    public void resolve() {
        UidRequestHelper.getInstance(ReadAssistantApp.getAppContext())
                .requestUid("http://account.example/service/do.aspx", ParamsProvider.getInstance().buildParams(new ProtoRequestConfig()), new UidResultListener(UidRequestTask.this));
    }
}
