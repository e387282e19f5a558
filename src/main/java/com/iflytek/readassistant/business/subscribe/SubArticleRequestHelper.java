/*
 * Fetches one page of articles for a subscription id. sendRequest checks its arguments and reads
 * the stored uid. With no uid it reports failure. Otherwise it builds an ArticleRequest with the
 * id, action, time, a page size of 10 and the templates, and sends it so the reply reaches the
 * caller through SubArticleResponseCallback. Unlike the feed request, it does not wait for a uid
 * lookup and reads UidStore once, directly.
 */
package com.iflytek.readassistant.business.subscribe;

import com.iflytek.readassistant.base.account.UidStore;
import com.iflytek.readassistant.biz.network.protobuf.request.ParamsProvider;
import com.iflytek.readassistant.biz.network.protobuf.request.ProtoRequestConfig;
import com.iflytek.readassistant.business.callback.CallbackUtils;
import com.iflytek.readassistant.dependency.model.ImageTemplate;
import com.iflytek.readassistant.dependency.model.ListenDetail;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleTemplate;
import com.iflytek.readassistant.dependency.generated.proto.message.SubArticleResponse;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.http.request.RequestBuilder;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>获取订阅文章列表请求辅助类</p>
 */
public final class SubArticleRequestHelper {

    /**
     * 获取订阅文章列表请求
     *
     * @param subId 订阅id
     * @param action 行为
     * @param time   时间点
     * @param templateList 封面模板列表
     * @param callback 回调接口
     */
    public static void sendRequest(String subId, String action,
                                    long time, List<ImageTemplate> templateList, final ResultCallback<ListenDetail> callback) {
        Logger.debug("GetSubArticleRequestHelper", "sendRequest()| subId= " + subId + " count= 10"
                + " action= " + action + " time= " + time);

        // An empty subId or action, a negative time, or an empty template list fails with 300006
        // before the uid is read or anything is sent.
        if (StringUtils.isEmpty(subId) || StringUtils.isEmpty(action) || time < 0
                || CollectionUtils.isEmpty(templateList)) {
            CallbackUtils.notifyError(callback, "300006", "", -1L);
            return;
        }

        // The uid is read only to decide whether to send; it is not put into the request body
        // here.
        String uid = UidStore.getInstance().getUid();
        if (StringUtils.isEmpty(uid)) {
            // With no uid stored, it starts requestUid and fails at once with 300004; the caller has
            // to request again later.
            UidStore.getInstance().requestUid();
            CallbackUtils.notifyError(callback, "300004", "", -1L);

        } else {
            // Unlike the feed request, this one sets subId, and its count is also fixed at 10
            // rather than taken from the caller.
            final ArticleRequest protoRequest = new ArticleRequest();
            protoRequest.subId = subId;
            protoRequest.count = 10;
            protoRequest.action = action;
            protoRequest.time = time;

            List<ArticleTemplate> articleTemplateList = new ArrayList<>();
            // Each ImageTemplate becomes one ArticleTemplate carrying its id, height and width, in
            // list order; three templates give an array of length 3.
            for (ImageTemplate template : templateList) {
                ArticleTemplate articleTemplate = new ArticleTemplate();
                articleTemplate.template = template.getTemplateId();
                articleTemplate.height = template.getTemplateHeight();
                articleTemplate.width = template.getTemplateWidth();

                articleTemplateList.add(articleTemplate);
            }

            protoRequest.templates = articleTemplateList
                    .toArray(new ArticleTemplate[articleTemplateList.size()]);
            
            Class respClass = SubArticleResponse.class;
            ProtoRequestConfig requestConfig = new ProtoRequestConfig();
            // Command 7005, version 1.0; the reply is decoded as SubArticleResponse, the type
            // SubArticleResponseCallback casts to, and the parameters come from the same config
            // passed to create.
            RequestBuilder.create(respClass, requestConfig)
                    .setCmd("7005").setVersion("1.0")
                    .setTag("Business_ProtobufRequest").setCallback(new SubArticleResponseCallback(callback))
                    .setUrl("http://api.service.example/kting/subscribe").setBody(protoRequest)
                    .setParams(ParamsProvider.getInstance().buildParams(requestConfig)).send();
        }
    }

}
