/*
 * Continuation run after the user-id check, carrying the parameters of one article-page request.
 * On success it builds an ArticleRequest with the given action and sort and a fixed count of 10.
 * It turns each ImageTemplate into an ArticleTemplate with its id, height and width. It then sends
 * a gzip protobuf request whose response ArticleRequestConverter parses for the caller's callback.
 * On failure nothing is sent, and the callback receives an error with code "300004" and -1.
 */
package com.iflytek.readassistant.biz.hotexpress.model;

import com.iflytek.readassistant.biz.network.protobuf.request.ParamsProvider;
import com.iflytek.readassistant.biz.network.protobuf.request.ProtoRequestConfig;
import com.iflytek.readassistant.business.callback.CallbackUtils;
import com.iflytek.readassistant.business.uid.UidCallback;
import com.iflytek.readassistant.dependency.model.ImageTemplate;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleTemplate;
import com.iflytek.readassistant.dependency.generated.proto.model.HotExpressArticleResponse;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.http.request.RequestBuilder;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * uid更新取回的数据的回调
 * 
 *
 */
final class HotExpressArticleCallback implements UidCallback {
    final HotExpressArticleRequestHelper helper;

    final ResultCallback callback;
    final int count;
    final String action;
    final long sort;
    /**
     * Raw list whose items are cast to ImageTemplate one by one in onSuccess.
     */
    final List templates;

    HotExpressArticleCallback(HotExpressArticleRequestHelper arg1, String action, long sort,
            List templates, ResultCallback callback) {
        
        this.helper = arg1;
        this.action = action;
        this.sort = sort;
        // Page size is fixed here; the request helper gives callers no way to change it.
        this.count = 10;
        this.templates = templates;
        this.callback = callback;
    }

    @Override
    public final void onSuccess() {
        Logger.debug("GetHotExpressArticleRequestHelper", "sendActionRequest() | uid success");
        
        // One config object serves both the builder and the params built for the request.
        ProtoRequestConfig requestConfig = new ProtoRequestConfig();
        ArticleRequest articleRequest = new ArticleRequest();
        articleRequest.action = action;
        articleRequest.sort = sort;
        articleRequest.count = count;
        
        ArticleTemplate articleTemplate;
        
        ArrayList templateList = new ArrayList();
        // Templates are copied in list order, and that order is kept in the array sent.
        for (Object template : (List<ImageTemplate>) templates) {
            ImageTemplate imageTemplate = (ImageTemplate) template;
            articleTemplate = new ArticleTemplate();
            articleTemplate.template = imageTemplate.getTemplateId();
            articleTemplate.height = imageTemplate.getTemplateHeight();
            articleTemplate.width = imageTemplate.getTemplateWidth();

            templateList.add(articleTemplate);
        }
        
        // An empty template list yields an empty array rather than null.
        articleRequest.templates = (ArticleTemplate[]) templateList
                .toArray(new ArticleTemplate[templateList.size()]);

        // Parsing is handed to ArticleRequestConverter, built around the caller's callback; the
        // response class must match the cast in its parse method.
        RequestBuilder.create(HotExpressArticleResponse.class, requestConfig)
                .setCmd("1029")
                .setVersion("1.0")
                .enableGzip()
                .setTag("Business_ProtobufRequest")
                .setCallback(new ArticleRequestConverter(callback))
                .setUrl("http://api.reader.example/kting/article")
                .setBody(articleRequest)
                .setParams(ParamsProvider.getInstance().buildParams(requestConfig))
                .send();
    }

    @Override
    public final void onFailure() {
        Logger.debug("GetHotExpressArticleRequestHelper", "uidError() | uid error");

        // When the uid check fails, this error is all the caller sees; no request is built.
        CallbackUtils.notifyError(callback, "300004", "", -1L);
    }
}
