package com.iflytek.readassistant.business.subscribe;

import android.content.Context;

import com.iflytek.readassistant.biz.network.BaseRequest;
import com.iflytek.readassistant.biz.network.protobuf.ResponseListener;
import com.iflytek.readassistant.dependency.generated.proto.model.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.model.SubCategoryResponse;

public final class SubCategoryRequest extends BaseRequest {
	@Override
	protected final String getRequestId() {
		return "7004";
	}

	@Override
	protected final Object parseResponse(byte[] data) {
		return SubCategoryResponse.parseFrom(data);
	}

	public SubCategoryRequest(final Context context,final ArticleRequest request,
			final ResponseListener requestListener) {
		super(context, request, "http://api.audioservice.example/kting/subscribe",
				requestListener);
	}
}
