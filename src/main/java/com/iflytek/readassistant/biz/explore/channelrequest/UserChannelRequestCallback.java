/*
 * Reacts to the result of a uid check. On success it builds a protobuf request for the user's
 * channels and sends it, with a UserChannelResponseConverter wrapping the stored callback so that
 * the callback gets a parsed list of Channel. On failure it reports an error to that same
 * callback. The helper creates one instance per requestChannels call.
 */
package com.iflytek.readassistant.biz.explore.channelrequest;

import com.iflytek.readassistant.biz.network.protobuf.request.ParamsProvider;
import com.iflytek.readassistant.biz.network.protobuf.request.ProtoRequestConfig;
import com.iflytek.readassistant.biz.explore.model.Channel;
import com.iflytek.readassistant.business.callback.CallbackUtils;
import com.iflytek.readassistant.business.uid.UidCallback;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.model.GetUserChannelResponse;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.http.request.RequestBuilder;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

final class UserChannelRequestCallback implements UidCallback {
    final UserChannelRequestHelper owner;
    final ResultCallback callback;

    UserChannelRequestCallback(final UserChannelRequestHelper outer, final ResultCallback callback_) {
        this.owner = outer;
        this.callback = callback_;
    }

    @Override
    public final void onSuccess() {
        Logger.debug("GetUserChannelRequestHelper", "sendActionRequest() | uid success");
        final ArticleRequest request_ = new ArticleRequest();
        final Class<GetUserChannelResponse> cls_ = GetUserChannelResponse.class;
        // The same config object goes to both RequestBuilder.create and
        // ParamsProvider.buildParams.
        final ProtoRequestConfig params_ = new ProtoRequestConfig();
        final ResultCallback<List<Channel>> callback_ = callback;
        // The request uses command "2004", version "1.0" and gzip. The converter is built around
        // the caller's callback, so the parsed channel list, not the raw response, reaches it.
        RequestBuilder.create(cls_, params_).setCmd("2004").setVersion("1.0").enableGzip()
                .setTag("Business_ProtobufRequest")
                .setCallback(new UserChannelResponseConverter(callback_)).setUrl("http://api.service.example/user")
                .setBody(request_)
                .setParams(ParamsProvider.getInstance().buildParams(params_)).send();
    }

    @Override
    public final void onFailure() {
        Logger.debug("GetUserChannelRequestHelper", "uidError() | uid error");
        // The caller gets code "300004", an empty message and -1L. No request is sent in this
        // case.
        CallbackUtils.notifyError(this.callback, "300004", "", -1L);
    }
}
