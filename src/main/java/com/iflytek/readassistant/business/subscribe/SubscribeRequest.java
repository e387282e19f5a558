/*
 * A ProtobufRequest that sends an ArticleRequest, reports channel 7006, and decodes the raw reply
 * bytes into a SubscribeResponse for its ResponseListener.
 */
package com.iflytek.readassistant.business.subscribe;

import android.content.Context;

import com.iflytek.readassistant.biz.network.protobuf.ProtobufRequest;
import com.iflytek.readassistant.biz.network.protobuf.ResponseListener;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.message.SubscribeResponse;

/**
 * <p>订阅请求，返回订阅信息</p>
 */
public final class SubscribeRequest extends ProtobufRequest<Object> {

    public SubscribeRequest(Context context, ArticleRequest request,
                           ResponseListener listener) {
        super(context, request, "http://api.service.example/kting/subscribe", listener);
    }

    @Override
    protected String getChannel() {
        return "7006";
    }

    @Override
    protected Object parseResponse(byte[] response) {
        // The whole byte array is decoded, and the result is returned as Object, so
        // UserSubscribeResponseListener has to cast it back to SubscribeResponse.
        return SubscribeResponse.parseFrom(response);
    }
}
