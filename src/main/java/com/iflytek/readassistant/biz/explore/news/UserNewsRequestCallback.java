/*
 * Continues sendRequest once the uid lookup finishes. On success, it builds the article request
 * from the channel id, action code and card templates and sends it; on failure, it reports error
 * "300004" to the result callback. The response is decoded as NewsRequestProto, converted by
 * NewsRequestConverter and delivered to the given callback.
 */
package com.iflytek.readassistant.biz.explore.news;

import com.iflytek.readassistant.biz.network.protobuf.request.ParamsProvider;
import com.iflytek.readassistant.biz.network.protobuf.request.ProtoRequestConfig;
import com.iflytek.readassistant.business.callback.CallbackUtils;
import com.iflytek.readassistant.business.uid.UidCallback;
import com.iflytek.readassistant.dependency.model.ImageTemplate;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleTemplate;
import com.iflytek.readassistant.dependency.generated.proto.nano.NewsRequestProto;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.http.request.RequestBuilder;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * uid回调
 */

final class UserNewsRequestCallback implements UidCallback {

     final NewsRequestContext context;
     final long channelId;
     final String action;
     final List templates;
     final ResultCallback callback;

    UserNewsRequestCallback(NewsRequestContext context, long channelId, String action, List templates,  ResultCallback callback) {
        this.context = context;
        this.channelId = channelId;
        this.action = action;
        this.templates = templates;
        this.callback = callback;
    }

    @Override
    public final void onSuccess() {
        Logger.debug("GetUserNewsRequestHelper", "sendActionRequest() | uid success");
        long channelId = this.channelId;
        String action = this.action;
        List templates = this.templates;
        ResultCallback callback = this.callback;
        ArticleRequest request = new ArticleRequest();
        ArrayList templateList = new ArrayList();
        ImageTemplate imageTemplate;
        ArticleTemplate articleTemplate;
        // Each ImageTemplate becomes an ArticleTemplate with the same id, height and width; the
        // add in the update clause runs after the body, so the array keeps the caller's order,
        // e.g. two templates give a two-element array.
        for (Iterator iterator = templates.iterator(); iterator.hasNext(); templateList.add(articleTemplate)) {
            imageTemplate = (ImageTemplate) iterator.next();
            articleTemplate = new ArticleTemplate();
            articleTemplate.template = imageTemplate.getTemplateId();
            articleTemplate.height = imageTemplate.getTemplateHeight();
            articleTemplate.width = imageTemplate.getTemplateWidth();
        }
        request.templates = (ArticleTemplate[]) templateList.toArray(new ArticleTemplate[templateList.size()]);
        request.channelId = channelId;
        request.action = action;

        // Tells the builder what to decode the response into; NewsRequestConverter casts to this
        // type.
        Class responseClass = NewsRequestProto.class;
        ProtoRequestConfig config = new ProtoRequestConfig();
        // The request is encrypted and gzipped, and its parameters come from ParamsProvider, built
        // with the same config object that is passed to the builder.
        RequestBuilder.create(responseClass, config).setCmd("1026").setVersion("1.0").enableEncrypt().enableGzip().setTag("Business_ProtobufRequest").setCallback(new NewsRequestConverter(callback)).setUrl("http://api.news.example/kting/article").setBody(request).setParams(ParamsProvider.getInstance().buildParams(config)).send();
    }

    @Override
    public final void onFailure() {
        Logger.debug("GetUserNewsRequestHelper", "uidError() | uid error");
        // The failure is reported with an empty message and request id -1, since no request was
        // sent.
        CallbackUtils.notifyError(callback, "300004", "", -1L);
    }


}
