/*
 * Carries the arguments of one feed request across the uid lookup that ArticleFeedsRequestHelper
 * starts. When the lookup succeeds, onSuccess turns the action, time, fixed page size and image
 * templates into an ArticleRequest and sends it, and ArticleFeedsResponseCallback parses the reply
 * for the stored ResultCallback. When the lookup fails, onFailure reports code 300004 to that
 * callback instead. Each instance serves one request, and its final fields are set only in the
 * constructor.
 */
package com.iflytek.readassistant.business.subscribe;

import com.iflytek.readassistant.biz.network.protobuf.request.ParamsProvider;
import com.iflytek.readassistant.biz.network.protobuf.request.ProtoRequestConfig;
import com.iflytek.readassistant.business.callback.CallbackUtils;
import com.iflytek.readassistant.business.uid.UidCallback;
import com.iflytek.readassistant.dependency.model.ImageTemplate;
import com.iflytek.readassistant.dependency.model.ListenDetail;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleFeedsResponse;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleTemplate;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.http.request.RequestBuilder;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>获取uid后发送行为推荐请求的回调</p>
 */
final class ArticleFeedsUidCallback implements UidCallback {

    /**
     *  请求的动作
     */
    final String action ;
    /**
     * 请求的时间
     */
    final long time;
    /**
     *  每页的数量
     */
    final int count;
    /**
     * 封面模板
     */
    final List templates;

    /**
     * Receives either the parsed ListenDetail or an error; it is stored raw and cast back to
     * ResultCallback<ListenDetail> in onSuccess.
     */
    final ResultCallback callback;

    final ArticleFeedsRequestHelper owner;

    ArticleFeedsUidCallback(ArticleFeedsRequestHelper owner, String action,
                            long time, List templates, ResultCallback callback) {
        this.owner = owner;
        this.action = action;
        this.time = time;
        // The page size is fixed at 10 rather than taken from the caller, which matches the count
        // the helper writes in its log line.
        this.count = 10;
        this.templates = templates;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {

        Logger.debug("GetArticleFeedsRequestHelper", "sendActionRequest() | uid success");
        // 将请求参数转换请求的model

        String action = this.action;
        long time = this.time;
        int count = this.count;
        List templateList = this.templates;
        ResultCallback<ListenDetail> callback = this.callback;

        ArticleRequest protoRequest = new ArticleRequest();
        protoRequest.count = count;
        protoRequest.action = action;
        protoRequest.time = time;

        List<ArticleTemplate> articleTemplateList = new ArrayList<>();
        // The unchecked cast holds because the list comes from sendRequest typed as
        // List<ImageTemplate>, which has already rejected an empty list, so at least one template
        // is always sent; each template's id, height and width are copied in list order.
        for (ImageTemplate template : (List<ImageTemplate>) templateList) {
            ArticleTemplate articleTemplate = new ArticleTemplate();
            articleTemplate.template = template.getTemplateId();
            articleTemplate.height = template.getTemplateHeight();
            articleTemplate.width = template.getTemplateWidth();

            articleTemplateList.add(articleTemplate);
        }

        // The proto field is an array, so the list is copied into an array of the same size; two
        // templates give an array of length 2.
        protoRequest.templates = articleTemplateList
                .toArray(new ArticleTemplate[articleTemplateList.size()]);
        
        Class respClass = ArticleFeedsResponse.class;
        ProtoRequestConfig requestConfig = new ProtoRequestConfig();

        // Command 1010, version 1.0; the request parameters are built from the same
        // ProtoRequestConfig that was passed to create, and the reply is decoded as
        // ArticleFeedsResponse, the type the response callback casts to.
        RequestBuilder.create(respClass, requestConfig).setCmd("1010").setVersion("1.0")
                .setTag("Business_ProtobufRequest").setCallback(new ArticleFeedsResponseCallback(callback))
                .setUrl("http://api.service.example/kting/article").setBody(protoRequest)
                .setParams(ParamsProvider.getInstance().buildParams(requestConfig)).send();
    }

    @Override
    public void onFailure() {
        Logger.debug("GetArticleFeedsRequestHelper", "uidError() | uid error");
        // A failed uid lookup reaches the caller as 300004, a different code from the 300006 that
        // sendRequest returns for bad arguments.
        CallbackUtils.notifyError(callback, "300004", "", -1L);
    }
}
