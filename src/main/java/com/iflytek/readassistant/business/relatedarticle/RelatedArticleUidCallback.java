/*
 * Sends the related-articles request once the user-id check succeeds. It copies the article id and
 * each image template's id, height and width into a protobuf ArticleRequest, then sends it
 * encrypted and gzipped, with RelatedArticleParser turning the reply into a ListenDetail for the
 * stored callback. If the id check fails, the callback gets an error instead.
 */
package com.iflytek.readassistant.business.relatedarticle;

import com.iflytek.readassistant.biz.network.protobuf.request.ParamsProvider;
import com.iflytek.readassistant.biz.network.protobuf.request.ProtoRequestConfig;
import com.iflytek.readassistant.business.callback.CallbackUtils;
import com.iflytek.readassistant.business.uid.UidCallback;
import com.iflytek.readassistant.dependency.model.ImageTemplate;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleRelatedResponse;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleTemplate;
import com.iflytek.ys.core.http.request.RequestBuilder;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @ClassName: RelatedArticleUidCallback
 */
final class RelatedArticleUidCallback implements UidCallback {

	final RelatedArticleRequestHelper requestHelper;

	final String articleId;

	/**
	 * Raw list of ImageTemplate; entries are cast when the request is built.
	 */
	final List templates;

	final ResultCallback callback;

	RelatedArticleUidCallback(RelatedArticleRequestHelper requestHelper, String articleId,
							  List templates, ResultCallback callback) {
		this.requestHelper = requestHelper;
		this.articleId = articleId;
		this.templates = templates;
		this.callback = callback;
	}

	@Override
	public final void onSuccess() {
		Logger.debug("GetRelatedArticleRequestHelper", "sendActionRequest() | uid success");
		String requestArticleId = this.articleId;
		List imageTemplates = this.templates;
		ResultCallback resultListener = this.callback;
        ArticleRequest articleRequest = new ArticleRequest();
        articleRequest.articleId = requestArticleId;
        ArrayList articleTemplates = new ArrayList();
        // Templates must be non-null; an empty list sends an empty template array.
        Iterator iterator = imageTemplates.iterator();
        // Order is kept: templates of 300 wide by 200 high and 600 by 400 become a two-element
        // array in the same order with those sizes.
        while (iterator.hasNext()) {
            ImageTemplate imageTemplate = (ImageTemplate) iterator.next();
            ArticleTemplate articleTemplate = new ArticleTemplate();
            articleTemplate.template = imageTemplate.getTemplateId();
            articleTemplate.height = imageTemplate.getTemplateHeight();
            articleTemplate.width = imageTemplate.getTemplateWidth();
            articleTemplates.add(articleTemplate);
        }
        // Typed toArray gives the ArticleTemplate[] the protobuf field needs; an array sized
        // exactly to the list is filled in place.
        articleRequest.templates = (ArticleTemplate[]) articleTemplates.toArray(new ArticleTemplate[articleTemplates.size()]);
        // One config instance feeds both the builder and ParamsProvider.buildParams.
        ProtoRequestConfig config = new ProtoRequestConfig();
        RequestBuilder<ArticleRelatedResponse> request = RequestBuilder.create(ArticleRelatedResponse.class, config);
        request.setCmd("1027").setVersion("1.0").enableGzip().enableEncrypt().setTag("Business_ProtobufRequest")
                .setCallback(new RelatedArticleParser(resultListener)).setUrl(
                "http://api.service.example/article").setBody(articleRequest)
                .setParams(ParamsProvider.getInstance().buildParams(config)).send();
	}

	@Override
	public final void onFailure() {
		Logger.debug("GetRelatedArticleRequestHelper", "uidError() | uid error");
		// Same error path as the empty-id case in RelatedArticleRequestHelper, but with its own
		// code.
		CallbackUtils.notifyError(this.callback, "300004", "", -1L);
	}
}
