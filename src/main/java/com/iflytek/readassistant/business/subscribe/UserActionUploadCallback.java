/*
 * Handles replies to user-action uploads; it passes the caller's ResultCallback to the
 * ProtobufResponseParser base and returns null from parse, so none of the reply's content reaches
 * that callback.
 */
package com.iflytek.readassistant.business.subscribe;

import com.iflytek.readassistant.biz.network.protobuf.request.ProtobufResponseParser;
import com.iflytek.ys.core.callback.ResultCallback;

/**
 * <p>用户行为上报请求的回调</p>
 */
final class UserActionUploadCallback extends ProtobufResponseParser {

    public UserActionUploadCallback(ResultCallback<Object> callback) {
        super(callback);
    }

    @Override
    protected final Object parse(Object encryptedResponse) {
        return null;
    }
}
