package com.iflytek.readassistant.biz.network.protobuf.request;

import com.iflytek.readassistant.biz.network.protobuf.ProtobufRequest;
import com.iflytek.readassistant.dependency.generated.proto.common.CommonParam;

/**
 * Common parameters (device, app, uid, user) sent as the "base" of every request body, the same
 * ones ProtobufRequest sends.
 */
public final class ParamsProvider {
    private static final ParamsProvider INSTANCE = new ParamsProvider();

    private ParamsProvider() {
    }

    public static ParamsProvider getInstance() {
        return INSTANCE;
    }

    public CommonParam buildParams(ProtoRequestConfig config) {
        return ProtobufRequest.buildCommonParams();
    }
}
