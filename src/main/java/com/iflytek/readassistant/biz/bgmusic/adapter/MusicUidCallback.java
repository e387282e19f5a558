/*
 * Continues a list refresh once the UID check finishes. On success it sends the background-music
 * list request, whose response MusicListResponseHandler parses for the stored callback; on failure
 * it reports error "300004" to that callback.
 */
package com.iflytek.readassistant.biz.bgmusic.adapter;

import com.iflytek.readassistant.biz.network.protobuf.request.ParamsProvider;
import com.iflytek.readassistant.biz.network.protobuf.request.ProtoRequestConfig;
import com.iflytek.readassistant.business.callback.CallbackUtils;
import com.iflytek.readassistant.business.uid.UidCallback;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.pb.nano.BgMusicListResponse;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.http.request.RequestBuilder;
import com.iflytek.ys.core.util.log.Logger;

/**
 * UID获取结果回调
 */
final class MusicUidCallback implements UidCallback {
    final MusicListRequestHelper requestHelper;
    final ResultCallback callback;

    MusicUidCallback(MusicListRequestHelper requestHelper, ResultCallback callback) {
        this.requestHelper = requestHelper;
        this.callback = callback;
    }

    @Override
    public final void onSuccess() {
        Logger.d("GetBgMusicRequestHelper", "sendActionRequest() | uid success");

        // The request uses command "1030" and version "1.0", with gzip and encryption on and an
        // empty ArticleRequest body. The response is typed as BgMusicListResponse, and the params
        // are built from the same requestConfig.
        ResultCallback callback = this.callback;

        ProtoRequestConfig requestConfig = new ProtoRequestConfig();

        ArticleRequest request = new ArticleRequest();

        RequestBuilder.create(BgMusicListResponse.class, requestConfig)
          .setCmd("1030")
          .setVersion("1.0")
          .enableGzip()
          .enableEncrypt()
          .setTag("Business_ProtobufRequest")
          .setCallback(new MusicListResponseHandler(callback))
          .setUrl("http://api.audioapp.example/kting/article")
          .setBody(request)
          .setParams(ParamsProvider.getInstance().buildParams(requestConfig))
          .send();
    }

    @Override
    public final void onFailure() {
        Logger.d("GetBgMusicRequestHelper", "uidError() | uid error");
        // Reports "300004" with an empty description and -1; MusicListResultCallback.onError only
        // logs it.
        CallbackUtils.notifyError(callback, "300004", "", -1L);
    }
}
