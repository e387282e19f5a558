/*
 * Protobuf request for the global config, parsing the reply bytes into a GlobalConfigResponse. The
 * superclass receives the encoder, endpoint and listener and runs the request.
 */
package com.iflytek.readassistant.business.globalconfig;

import android.content.Context;

import com.iflytek.readassistant.biz.network.protobuf.ProtobufRequest;
import com.iflytek.readassistant.biz.network.protobuf.ResponseListener;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.nano.GlobalConfigResponse;

/**
 * 全局配置项请求
 *
 */
public final class GlobalConfigRequest extends ProtobufRequest<Object> {

    /**
     * 构造函数
     *
     * @param listener 结果监听器
     */
    public GlobalConfigRequest(Context context, ArticleRequest encoder, ResponseListener listener) {
        super(context, encoder, "https://api.voiceapp.example/kting/cfg", listener);
    }

    @Override
    protected String getChannel() {
        // Fixed channel value handed to the superclass.
        return "3005";
    }

    @Override
    protected Object parseResponse(byte[] tagBytes) {
        // The result type is Object, so GlobalConfigResponseHandler must cast it back to
        // GlobalConfigResponse.
        return GlobalConfigResponse.parseFrom(tagBytes);
    }

}
