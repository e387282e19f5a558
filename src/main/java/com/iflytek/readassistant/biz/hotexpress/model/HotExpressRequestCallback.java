/*
 * Continuation run after the user-id check for one hot-express feed page. On success it sends a
 * gzip protobuf ArticleRequest with the given action and sort and a fixed count of 20.
 * HotExpressRequestConverter then turns the HotExpressResponse into a ChapterPage for the
 * callback. On failure nothing is sent and the callback gets an error.
 */
package com.iflytek.readassistant.biz.hotexpress.model;

import com.iflytek.readassistant.biz.network.protobuf.request.ParamsProvider;
import com.iflytek.readassistant.biz.network.protobuf.request.ProtoRequestConfig;
import com.iflytek.readassistant.business.callback.CallbackUtils;
import com.iflytek.readassistant.business.uid.UidCallback;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.model.HotExpressResponse;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.http.request.RequestBuilder;
import com.iflytek.ys.core.util.log.Logger;

final class HotExpressRequestCallback implements UidCallback {
    final HotExpressRequestHelper helper;
    
    final ResultCallback callback;
    final int count;
    final String action;
    final long sort;

    HotExpressRequestCallback(HotExpressRequestHelper helper, String action, long sort, ResultCallback callback) {
        this.helper = helper;
        this.action = action;
        this.sort = sort;
        // Page size is fixed at 20, twice the article request's 10.
        this.count = 20;
        this.callback = callback;
    }

    @Override
    public final void onSuccess() {
        Logger.debug("GetHotExpressRequestHelper", "sendActionRequest() | uid success");
        
        ProtoRequestConfig requestConfig = new ProtoRequestConfig();
        
        ArticleRequest localArticleRequest = new ArticleRequest();
        localArticleRequest.action = action;
        localArticleRequest.sort = sort;
        localArticleRequest.count = count;
        
        // Same endpoint as the article request but with a different cmd and response class;
        // HotExpressResponse must match the cast in HotExpressRequestConverter.
        RequestBuilder.create(HotExpressResponse.class, requestConfig)
                .setCmd("1028")
                .setVersion("1.0")
                .enableGzip()
                .setTag("Business_ProtobufRequest")
                .setCallback(new HotExpressRequestConverter(callback))
                .setUrl("http://api.reader.example/kting/article")
                .setBody(localArticleRequest)
                .setParams(ParamsProvider.getInstance().buildParams(requestConfig))
                .send();
    }

    @Override
    public final void onFailure() {
        Logger.debug("GetHotExpressRequestHelper", "uidError() | uid error");
        
        // With a failed uid check the caller gets this error in place of any page.
        CallbackUtils.notifyError(callback, "300004", "", -1L);
    }
}
