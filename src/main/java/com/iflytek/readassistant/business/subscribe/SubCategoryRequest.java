/*
 * Defines the protobuf request for one sub-category's item list: it sends the given
 * ArticleRequest, reports channel "7004", and decodes the reply into a SubCategoryResponse that is
 * passed on as a plain Object.
 */
package com.iflytek.readassistant.business.subscribe;

import android.content.Context;

import com.iflytek.readassistant.biz.network.protobuf.ProtobufRequest;
import com.iflytek.readassistant.biz.network.protobuf.ResponseListener;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.model.SubCategoryResponse;

public final class SubCategoryRequest extends ProtobufRequest<Object> {
	@Override
	protected final String getChannel() {
		return "7004";
	}

	@Override
	protected final Object parseResponse(byte[] data) {
		return SubCategoryResponse.parseFrom(data);
	}

	/**
	 * The ArticleRequest carries the sub-category id and the paging values that
	 * SubCategoryRequestHelper sets.
	 */
	public SubCategoryRequest(final Context context,final ArticleRequest request,
			final ResponseListener requestListener) {
		super(context, request, "http://api.audioservice.example/kting/subscribe",
				requestListener);
	}
}
