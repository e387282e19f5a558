package com.iflytek.readassistant.business.request;

/** Result of a BaseRequest: the reply text, or an error code; type is the request's mode. */
public interface RequestCallback {
    void onResult(String result, long requestId, int type);

    void onError(String errorCode, long requestId, int type);
}
