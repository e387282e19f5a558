package com.iflytek.readassistant.business.relatedarticle;

import com.iflytek.readassistant.biz.network.request.protobuf.ProtobufResultParser;
import com.iflytek.readassistant.dependency.convert.ModelConverter;
import com.iflytek.readassistant.dependency.model.ListenDetail;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleRelatedResponse;
import com.iflytek.ys.core.listener.ResultListener;

/**
 * @ClassName: RelatedArticleParser
 */
final class RelatedArticleParser extends ProtobufResultParser {

	public RelatedArticleParser(ResultListener callback) {
		super(callback);
	}

	@Override
	protected final Object parse(Object input) {
		ArticleRelatedResponse response = (ArticleRelatedResponse) input;
		ListenDetail listenDetail = new ListenDetail();
		listenDetail.setChapters(ModelConverter.convertChapters(response.articles));

		return listenDetail;
	}
}
