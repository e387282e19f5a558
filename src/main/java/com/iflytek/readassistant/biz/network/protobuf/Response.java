/*
 * Carries one request's outcome: on success the data with code "000000", on error null data with
 * the given code. ResponseDeliveryRunnable tells the two apart only by comparing errorCode with
 * "000000".
 */
package com.iflytek.readassistant.biz.network.protobuf;

public final class Response<T> {

    public T data;

    public String errorCode;

    public long requestId;

    public static <T> Response<T> of(long requestId, T object) {
        return new Response<>(requestId, object);
    }

    public static <T> Response<T> ofError(long requestId, String error) {
        return new Response<T>(requestId, error);
    }

    private Response(long requestId, T object) {
        this.data = object;
        errorCode = "000000";
        this.requestId = requestId;
    }

    private Response(long requestId, String error) {
        data = null;
        errorCode = error;
        this.requestId = requestId;
    }

}
