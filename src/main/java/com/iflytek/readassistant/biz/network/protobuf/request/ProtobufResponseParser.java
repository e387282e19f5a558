package com.iflytek.readassistant.biz.network.protobuf.request;

import com.iflytek.ys.core.callback.ResultCallback;

/**
 * Receives the parsed response message of a builder request, converts it with parse() and hands
 * the result (or the error) to the caller's callback, which may be null.
 */
public abstract class ProtobufResponseParser implements ResultCallback<Object> {
    private final ResultCallback callback;

    protected ProtobufResponseParser(ResultCallback callback) {
        this.callback = callback;
    }

    protected abstract Object parse(Object response);

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(Object response, long requestId) {
        Object result = parse(response);
        if (callback != null) {
            callback.onResult(result, requestId);
        }
    }

    @Override
    public void onError(String errorCode, String errorDesc, long requestId) {
        if (callback != null) {
            callback.onError(errorCode, errorDesc, requestId);
        }
    }
}
