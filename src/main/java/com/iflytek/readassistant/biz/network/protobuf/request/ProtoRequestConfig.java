package com.iflytek.readassistant.biz.network.protobuf.request;

/**
 * Options of one protobuf request made with the request builder; the app uses the defaults.
 */
public class ProtoRequestConfig {
}
