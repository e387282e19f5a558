/*
 * Builds and sends one page request for push history. It checks the time, makes sure a user id
 * exists, converts optional image templates into request templates, and sends a protobuf request.
 * PushHistoryResponseParser turns the response into a PushMessageList before it reaches the
 * caller's callback. Checks that fail before sending report an error code through CallbackUtils
 * and make no network call.
 */
package com.iflytek.readassistant.business.push;

import com.iflytek.readassistant.base.account.UidStore;
import com.iflytek.readassistant.biz.network.protobuf.request.ParamsProvider;
import com.iflytek.readassistant.biz.network.protobuf.request.ProtoRequestConfig;
import com.iflytek.readassistant.business.callback.CallbackUtils;
import com.iflytek.readassistant.business.data.model.PushMessageList;
import com.iflytek.readassistant.dependency.model.ImageTemplate;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleTemplate;
import com.iflytek.readassistant.dependency.generated.proto.model.PushHistoryResponse;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.http.request.RequestBuilder;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

public final class GetPushHistoryRequestHelper {

    /**
     * 按时间发起推送历史列表请求
     * @param time 时间信息
     * @param imageTemplates 可传null
     * @param callback 结果回调
     */
    public static void requestPushHistory(long time,
                                          List<ImageTemplate> imageTemplates,
                                          ResultCallback<PushMessageList> callback) {
        Logger.debug("GetPushHistoryRequestHelper", "sendRequest()"
                + "| count= 20 time= " + time);
        // A negative time is rejected with 300006 and no request is sent; zero passes this check.
        if (time < 0) {
            CallbackUtils.notifyError(callback, "300006", "", -1);
            return;
        }
        String uid = UidStore.getInstance().getUid();
        // Without a uid a uid request is triggered, but this call still fails at once with 300004,
        // so the caller must try again later.
        if (StringUtils.isEmpty((CharSequence) uid)) {
            UidStore.getInstance().requestUid();
            CallbackUtils.notifyError(callback, "300004", "", -1);
            return;
        }
        ArticleRequest newArticleRequest = new ArticleRequest();
        // The page size is fixed at 20, the same count printed in the log above.
        newArticleRequest.count = 20;
        newArticleRequest.time = time;

        List<ArticleTemplate> templates = new ArrayList<>();
        // A null imageTemplates gives an empty template array, not a null one; two ImageTemplates
        // give two ArticleTemplates with the same id, height and width, in the same order.
        if (imageTemplates != null) {
            for (ImageTemplate imageTemplate : imageTemplates) {
                ArticleTemplate template = new ArticleTemplate();
                template.template = imageTemplate.getTemplateId();
                template.height = imageTemplate.getTemplateHeight();
                template.width = imageTemplate.getTemplateWidth();
                templates.add(template);
            }
        }
        newArticleRequest.templates = templates.toArray(new ArticleTemplate[templates.size()]);

        final Class<PushHistoryResponse> clazz = PushHistoryResponse.class;
        ProtoRequestConfig requestConfig = new ProtoRequestConfig();
        // The parser wraps callback, so the network result reaches the caller through it. The
        // params are built from the same config object passed to create.
        RequestBuilder.create(clazz, requestConfig)
                .setCmd("1017")
                .setVersion("1.0").setTag("Business_ProtobufRequest")
                .setCallback(new PushHistoryResponseParser(callback))
                .setUrl("http://api.voiceapp.example/kting/article")
                .setBody(newArticleRequest)
                .setParams(ParamsProvider.getInstance().buildParams(requestConfig))
                .send();
    }
}
