/*
 * Turns a related-articles protobuf reply into a ListenDetail whose chapters are the converted
 * articles; no other ListenDetail field is set.
 */
package com.iflytek.readassistant.business.relatedarticle;

import com.iflytek.readassistant.biz.network.protobuf.request.ProtobufResponseParser;
import com.iflytek.readassistant.dependency.convert.ModelConverter;
import com.iflytek.readassistant.dependency.model.ListenDetail;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleRelatedResponse;
import com.iflytek.ys.core.callback.ResultCallback;

/**
 * @ClassName: RelatedArticleParser
 */
final class RelatedArticleParser extends ProtobufResponseParser {

	public RelatedArticleParser(ResultCallback callback) {
		super(callback);
	}

	@Override
	protected final Object parse(Object input) {
		// The input must be an ArticleRelatedResponse; any other type throws ClassCastException.
		ArticleRelatedResponse response = (ArticleRelatedResponse) input;
		ListenDetail listenDetail = new ListenDetail();
		listenDetail.setChapters(ModelConverter.convertSections(response.articles));

		return listenDetail;
	}
}
