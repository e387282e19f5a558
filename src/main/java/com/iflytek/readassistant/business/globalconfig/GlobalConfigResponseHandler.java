/*
 * Turns a GlobalConfigResponse into a list of GlobalConfigInfo and forwards it to a
 * GlobalConfigListener. A null response, missing base or any code other than "000000" goes through
 * onError with either a local code ("-4", "-5") or the server's code. A success with no configs
 * returns without calling the listener, so no timestamp is saved and the next daily check requests
 * again. The listener is read from the holder each time and skipped with a log line when it is
 * null.
 */
package com.iflytek.readassistant.business.globalconfig;

import com.iflytek.readassistant.biz.network.protobuf.ResponseListener;
import com.iflytek.readassistant.dependency.generated.proto.nano.GlobalConfigResponse;
import com.iflytek.readassistant.dependency.generated.proto.model.ResponseBase;
import com.iflytek.ys.core.util.ReferenceHolder;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局配置项请求的回调处理
 *
 */
final class GlobalConfigResponseHandler implements ResponseListener {
    private static final String TAG = "GetGlobalConfigRequestHelper";

    /**
     * Holds the listener given at construction; both callbacks fetch it again before use.
     */
    private final ReferenceHolder<GlobalConfigListener> listenerRef;

    public GlobalConfigResponseHandler(GlobalConfigListener listener) {
        listenerRef = new ReferenceHolder<GlobalConfigListener>(listener);
    }

    @Override
    public void onResult(long id, Object result) {
        GlobalConfigResponse response = (GlobalConfigResponse) result;
        Logger.debug(TAG, "onResponse()| requestId= " + id);
        if (response == null) {
            // Local code for an absent response.
            onError(id, "-4");
            return;
        }
        ResponseBase baseRep = response.base;
        if (baseRep == null) {
            // Local code for a response without its base section.
            onError(id, "-5");
            return;
        }
        String errorCode = baseRep.code;
        if (!"000000".equals(errorCode)) {
            onError(id, errorCode);
            return;
        }
        // Returns silently, calling neither onSuccess nor onError.
        if (response.configs == null || response.configs.length <= 0) {
            return;
        }
        List<GlobalConfigInfo> globalConfigInfoList = new ArrayList<GlobalConfigInfo>();
        // Param and value are copied as received, nulls included; GlobalConfigApplier skips
        // entries with either one null.
        for (int i = 0; i < response.configs.length; i++) {
            GlobalConfigInfo globalConfigInfo = new GlobalConfigInfo();
            String param = response.configs[i].param;
            String value = response.configs[i].value;
            Logger.debug(TAG, "onResponse()| param = " + param + " , value = " + value);
            globalConfigInfo.setParam(param);
            globalConfigInfo.setValue(value);
            globalConfigInfoList.add(globalConfigInfo);
        }

        GlobalConfigListener listener = listenerRef.get();
        if (listener != null) {
            listener.onSuccess(globalConfigInfoList);
        } else {
            Logger.debug(TAG, "onResponse()| result listener is null");
        }
    }

    @Override
    public void onError(long id, String errorCode) {
        Logger.debug(TAG, "onErrorResponse()| requestId= " + id
                + " errorCode= " + errorCode);
        GlobalConfigListener listener = listenerRef.get();
        if (listener != null) {
            // The argument order is swapped here, since GlobalConfigListener takes the error code
            // first and the id second.
            listener.onError(errorCode, id);
        } else {
            Logger.debug(TAG, "onErrorResponse()| result listener is null");
        }
    }
}
