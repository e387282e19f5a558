/*
 * Once the uid check succeeds, uploads one resolve outcome: the page URL, status, script id, a
 * time value and the result JSON go into an ArticleRequest, sent as a gzip-compressed, encrypted
 * protobuf request. UploadResultConverter reduces the reply to its response code. The constructor
 * sets the result callback to null, so the converter is built with a null callback, and on uid
 * failure CallbackUtils.notifyError does nothing.
 */
package com.iflytek.readassistant.business.webanalysis;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.network.protobuf.request.ParamsProvider;
import com.iflytek.readassistant.biz.network.protobuf.request.ProtoRequestConfig;
import com.iflytek.readassistant.business.callback.CallbackUtils;
import com.iflytek.readassistant.business.uid.UidCallback;
import com.iflytek.readassistant.dependency.generated.proto.model.ActionResponse;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleRequest;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.http.request.RequestBuilder;
import com.iflytek.ys.core.util.log.Logger;

final class UploadRequestCallback implements UidCallback {

    final WebAnalysisUtils owner;
    final String url;
    final int status;
    final long scriptId;
    final long time;
    final String article;
    final ResultCallback callback;

    UploadRequestCallback(WebAnalysisUtils owner,
                                 final String url, final int status, final long scriptId,
                                 final long time, final String paramJson) {
        this.owner = owner;
        this.url = url;
        this.status = status;
        this.scriptId = scriptId;
        this.time = time;
        this.article = paramJson;
        this.callback = null;
    }

    @Override
    public void onSuccess() {
        Logger.debug("UrlResolveResultUploadRequestHelper", "sendActionRequest() | uid success");

        String url = this.url;
        int status = this.status;
        long scriptId = this.scriptId;
        long time = this.time;
        String article = this.article;
        ResultCallback callback = this.callback;

        ArticleRequest articleRequest = new ArticleRequest();
        // An empty URL or article leaves that proto field unset instead of sending an empty
        // string. Status, scriptId and time are always set, even when zero.
        if (!TextUtils.isEmpty(url)) {
            articleRequest.url = url;
        }
        articleRequest.status = status;
        articleRequest.scriptId = scriptId;
        articleRequest.time = time;
        if (!TextUtils.isEmpty(article)) {
            articleRequest.article = article;
        }

        ProtoRequestConfig config = new ProtoRequestConfig();
        // Same builder chain as the home-page request, but for a different command and endpoint,
        // expecting an ActionResponse.
        RequestBuilder.create(ActionResponse.class, config)
                .setCmd("4004")
                .setVersion("1.0")
                .enableGzip()
                .enableEncrypt()
                .setTag("Business_ProtobufRequest")
                .setCallback(new UploadResultConverter(callback))
                .setUrl("http://api.service.example/kting/do")
                .setBody(articleRequest)
                .setParams(ParamsProvider.getInstance().buildParams(config))
                .send();
    }

    @Override
    public void onFailure() {
        Logger.debug("UrlResolveResultUploadRequestHelper", "uidError() | uid error");
        CallbackUtils.notifyError(callback, "300004", "", -1L);
    }

}
