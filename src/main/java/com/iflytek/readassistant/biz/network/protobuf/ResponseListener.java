/*
 * Callback pair a caller passes to ProtobufRequest; both methods are called on the main thread
 * with the request id.
 */
package com.iflytek.readassistant.biz.network.protobuf;

/**
 * 请求结果反馈
 */
public interface ResponseListener<T> {
    void onResult(long requestId, T object);

    void onError(long requestId, String error);
}
