/*
 * Protobuf request that sends an ArticleRequest to the analysis endpoint and decodes the reply
 * bytes into an ArticleResponse for the ResponseListener.
 */
package com.iflytek.readassistant.business.webanalysis;

import android.content.Context;

import com.iflytek.readassistant.biz.network.protobuf.ProtobufRequest;
import com.iflytek.readassistant.biz.network.protobuf.ResponseListener;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleResponse;

/**
 * 网页解析Request
 */
final class WebAnalysisRequest extends ProtobufRequest<Object> {

	public WebAnalysisRequest(
			Context paramContext,
			ArticleRequest paramArticleRequest,
			ResponseListener<ArticleResponse> paramResponseListener) {
		super(paramContext, paramArticleRequest,
				"http://api.reading-host.example/api/do", paramResponseListener);
	}

	@Override
	protected final String getChannel() {
		return "4002";
	}

	@Override
	protected final Object parseResponse(byte[] paramArrayOfByte) {
		// The result is returned as Object, so listeners such as ResponseHandler cast it back to
		// ArticleResponse.
		return ArticleResponse.parseFrom(paramArrayOfByte);
	}
}
