/*
 * Supplies the channel value "8008" and a parser that decodes response bytes into
 * GetAllListenItemSyncResponse, which AllListenItemSyncCallback casts back. It uses the same
 * endpoint as GetListenItemContentRequest and differs from it only in channel and response type.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.request;

import android.content.Context;

import com.iflytek.readassistant.biz.network.protobuf.ProtobufRequest;
import com.iflytek.readassistant.biz.network.protobuf.ResponseListener;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.message.GetAllListenItemSyncResponse;

/**
 * 全量数据同步请求
 *
 */
public final class GetAllListenItemSyncRequest extends ProtobufRequest<Object> {
    /**
     * 获取请求标识
     */
    @Override
    protected final String getChannel() {
        return "8008";
    }

    @Override
    protected final Object parseResponse(byte[] data) {
        // The decoded message is returned as Object, so the listener must cast it back to
        // GetAllListenItemSyncResponse.
        return GetAllListenItemSyncResponse.parseFrom(data);
    }

    /**
     * 获取同步全量列表
     */
    public GetAllListenItemSyncRequest(Context context, ArticleRequest bodyObj, ResponseListener responseListener) {
        super(context, bodyObj, "https://api.readerapp.example/sync/listenfolder", responseListener);
    }
}
