/*
 * Protobuf request for the content of given listen-folder items. It reports channel "8005" and
 * decodes response bytes into GetListenItemContentResponse, which GetListenItemContentCallback
 * casts back. It shares its endpoint with GetAllListenItemSyncRequest and differs only in channel
 * and response type.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.request;

import android.content.Context;

import com.iflytek.readassistant.biz.network.protobuf.ProtobufRequest;
import com.iflytek.readassistant.biz.network.protobuf.ResponseListener;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.message.GetListenItemContentResponse;

/**
 * 查询听友夹内容请求
 *
 */
public final class GetListenItemContentRequest extends ProtobufRequest<Object> {
    /**
     * 获取请求标识
     */
    @Override
    protected final String getChannel() {
        return "8005";
    }

    @Override
    protected final Object parseResponse(byte[] data) {
        return GetListenItemContentResponse.parseFrom(data);
    }

    /**
     * 查询听友夹内容
     */
    public GetListenItemContentRequest(Context context, ArticleRequest bodyObj, ResponseListener responseListener) {
        super(context, bodyObj, "https://api.readerapp.example/sync/listenfolder", responseListener);
    }
}
