package com.iflytek.readassistant.biz.network.protobuf.request;

import com.iflytek.readassistant.dependency.generated.proto.model.ResponseBase;
import com.iflytek.ys.core.callback.ResultCallback;

/**
 * Receives the parsed response message of a builder request, converts it with parse() and hands
 * the result (or the error) to the caller's callback, which may be null. A response whose base code
 * is not 000000 goes to onError with that code.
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
        String code = code(response);
        if (code != null && !"000000".equals(code)) {
            onError(code, "server code", requestId);
            return;
        }
        Object result = parse(response);
        if (callback != null) {
            callback.onResult(result, requestId);
        }
    }

    /** The code of the response's base part, null for a response without one. */
    private static String code(Object response) {
        try {
            Object base = response == null ? null : response.getClass().getField("base").get(response);
            return base instanceof ResponseBase ? ((ResponseBase) base).code : null;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    @Override
    public void onError(String errorCode, String errorDesc, long requestId) {
        if (callback != null) {
            callback.onError(errorCode, errorDesc, requestId);
        }
    }
}
