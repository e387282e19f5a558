/*
 * Runs after the user id check. On success it builds and sends an encrypted protobuf request with
 * command "1031". The response is parsed by AlertProtobufRequest and the result is delivered to
 * the caller's ResultCallback. On failure it reports error code "300004" to that same callback.
 */
package com.iflytek.readassistant.biz.commonalert.request;

import com.iflytek.readassistant.biz.network.protobuf.request.ParamsProvider;
import com.iflytek.readassistant.biz.network.protobuf.request.ProtoRequestConfig;
import com.iflytek.readassistant.business.callback.CallbackUtils;
import com.iflytek.readassistant.business.uid.UidCallback;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleResponse;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.http.request.RequestBuilder;
import com.iflytek.ys.core.util.log.Logger;

final class AlertRequestCallback implements UidCallback {

    final AlertRequestHelper helper;

    final ResultCallback callback;

    AlertRequestCallback(AlertRequestHelper helper,
                         ResultCallback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public final void onSuccess() {
        Logger.debug("UploadListenEventSyncRequestHelper", "sendActionRequest()"
                + " | uid success");
        ResultCallback resultCallback = callback;

        // The body is an empty ArticleRequest. The request parameters come from ParamsProvider,
        // built from the same config object that is passed to RequestBuilder.create.
        ArticleRequest param = new ArticleRequest();
        ProtoRequestConfig config = new ProtoRequestConfig();
        // Requests are not cached, so every home page showing asks the server again instead of reusing an
        // earlier answer.
        RequestBuilder.create(ArticleResponse.class, config)
                .setCmd("1031")
                .setVersion("1.0")
                .enableEncrypt()
                .setTag("Business_ProtobufRequest")
                .setCallback(new AlertProtobufRequest(resultCallback))
                .setUrl("http://api.vendor.example/api/article")
                .setBody(param)
                .setParams(ParamsProvider.getInstance().buildParams(config))
                .send();
    }

    @Override
    public final void onFailure() {
        // A failed uid check still reaches the caller through onError. With CommonAlertCallback
        // this means no alert is shown.
        Logger.debug("UploadListenEventSyncRequestHelper", "uidError() | uid error");

        // 通知失败
        CallbackUtils.notifyError(callback, "300004", "", -1L);
    }
}
