/*
 * Builds and sends the user-article upload once the uid check succeeds. onSuccess copies the
 * article's non-empty id, title, content and content URL into a ReqArticle, sets the request type
 * from whether a content URL exists, and posts the request so that UploadResponseAdapter reduces
 * the reply to its base code. onFailure sends no request and reports an error through
 * CallbackUtils instead.
 */
package com.iflytek.readassistant.business.reporting;

import com.iflytek.readassistant.biz.network.protobuf.request.ParamsProvider;
import com.iflytek.readassistant.biz.network.protobuf.request.ProtoRequestConfig;
import com.iflytek.readassistant.business.callback.CallbackUtils;
import com.iflytek.readassistant.business.uid.UidCallback;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleResponse;
import com.iflytek.readassistant.dependency.generated.proto.nano.ReqArticle;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.http.request.RequestBuilder;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

/**
 * uid回调
 */

final class UploadUserArticleCallback implements UidCallback {

    final UploadUserArticleRequestHelper helper;
    final ArticleInfo articleInfo;
    final ResultCallback callback;


    UploadUserArticleCallback(UploadUserArticleRequestHelper helper, ArticleInfo articleInfo) {
        this.helper = helper;
        this.articleInfo = articleInfo;
        this.callback = null;
    }

    @Override
    public final void onSuccess() {
        // 有uid
        Logger.debug("UploadUserArticleRequestHelper", "sendActionRequest() | uid success");

        // 构造请求
        ArticleInfo articleInfo1 = articleInfo;
        ResultCallback requestCallback = callback;

        // The request is still sent when articleInfo is null; it then carries no article and no
        // type.
        ArticleRequest articleRequest = new ArticleRequest();
        ReqArticle reqArticle = new ReqArticle();
        if (articleInfo1 != null) {
            String articleId = articleInfo1.getArticleId();
            if (!StringUtils.isEmpty(articleId)) {
                reqArticle.articleId = articleId;
            }

            String title = articleInfo1.getTitle();
            if (!StringUtils.isEmpty(title)) {
                reqArticle.title = articleInfo1.getTitle();
            }

            String content = articleInfo1.getContent();
            if (!StringUtils.isEmpty(content)) {
                reqArticle.content = articleInfo1.getContent();
            }

            String contentUrl = articleInfo1.getContentUrl();
            if (!StringUtils.isEmpty(contentUrl)) {
                reqArticle.contentUrl = contentUrl;
            }

            articleRequest.reqArticle = reqArticle;

            // Type "1" when a content URL is present and "3" otherwise; for example, an article
            // with an id and content but no URL is sent as type 3.
            articleRequest.type = StringUtils.isEmpty(contentUrl) ? "3" : "1";
        }

        // 请求配置
        final ProtoRequestConfig mConfig = new ProtoRequestConfig();
        // ArticleResponse.class must match the cast in UploadResponseAdapter.parse, which passes
        // on only the base code.
        RequestBuilder.create(ArticleResponse.class, mConfig).setCmd("2008")
                .setVersion("1.0").setTag("Business_ProtobufRequest").setCallback(new UploadResponseAdapter(requestCallback))
                .setUrl("http://api.service.example/app/user")
                .setBody(articleRequest)
                .setParams(ParamsProvider.getInstance().buildParams(mConfig)).send();
    }

    /**
     * Without a uid, no request is made and only the error notification below is sent.
     */
    @Override
    public final void onFailure() {
        // 无uid
        Logger.debug("UploadUserArticleRequestHelper", "uidError() | uid error");
        CallbackUtils.notifyError(callback, "300004", "", -1L);
    }

}
