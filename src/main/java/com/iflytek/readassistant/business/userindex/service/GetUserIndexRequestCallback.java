/*
 * Runs when the uid check finishes. On success it sends an empty ArticleRequest as a
 * gzip-compressed, encrypted protobuf request that expects a PersonalHomePageResponse. The reply
 * goes to a UserIndexDataConverter, which passes the converted data to the stored result callback.
 * On failure it reports error code 300004 to that same callback, so the caller is told either way.
 */
package com.iflytek.readassistant.business.userindex.service;

import com.iflytek.readassistant.biz.network.protobuf.request.ParamsProvider;
import com.iflytek.readassistant.biz.network.protobuf.request.ProtoRequestConfig;
import com.iflytek.readassistant.business.callback.CallbackUtils;
import com.iflytek.readassistant.business.uid.UidCallback;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.model.PersonalHomePageResponse;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.http.request.RequestBuilder;
import com.iflytek.ys.core.util.log.Logger;

final class GetUserIndexRequestCallback implements UidCallback {

    final UserIndexRequest request;
    final ResultCallback callback;

    GetUserIndexRequestCallback(UserIndexRequest request, ResultCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        Logger.debug("GetUserIndexDataRequestHelper", "sendActionRequest() | uid success");
        ResultCallback callback = this.callback;

        Logger.debug("GetUserIndexDataRequestHelper", "sendRealRequest()");

        // The body carries no fields for this command; the server side is identified through the
        // command and the common params.
        ArticleRequest articleRequest = new ArticleRequest();

        ProtoRequestConfig config = new ProtoRequestConfig();
        // The same config object is passed to create and to buildParams, so the builder and the
        // parameter provider share one configuration instance.
        RequestBuilder.create(PersonalHomePageResponse.class, config)
                .setCmd("2003")
                .setVersion("1.0")
                .enableGzip()
                .enableEncrypt()
                .setTag("Business_ProtobufRequest")
                .setCallback(new UserIndexDataConverter(callback))
                .setUrl("http://api.service.example/kting/user")
                .setBody(articleRequest)
                .setParams(ParamsProvider.getInstance().buildParams(config))
                .send();
    }

    @Override
    public void onFailure() {
        Logger.debug("GetUserIndexDataRequestHelper", "uidError() | uid error");
        // notifyError does nothing for a null callback. The error has an empty description and
        // callback id -1, since no network request was made.
        CallbackUtils.notifyError(callback, "300004", "", -1L);
    }

}
