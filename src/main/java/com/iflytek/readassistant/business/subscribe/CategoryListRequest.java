/*
 * Defines the protobuf request for the subscription category list: it sends no request message,
 * reports channel "7003", and decodes the reply bytes into a CategoryListResponse that is handed
 * to the listener as a plain Object.
 */
package com.iflytek.readassistant.business.subscribe;

import android.content.Context;

import com.iflytek.readassistant.biz.network.protobuf.ProtobufRequest;
import com.iflytek.readassistant.biz.network.protobuf.ResponseListener;
import com.iflytek.readassistant.dependency.generated.proto.model.CategoryListResponse;

public final class CategoryListRequest extends ProtobufRequest<Object> {
	@Override
	protected final String getChannel() {
		return "7003";
	}

	@Override
	protected final Object parseResponse(byte[] data) {
		return CategoryListResponse.parseFrom(data);
	}

	public CategoryListRequest(final Context context,
			final ResponseListener requestListener) {
		// Null is passed as the request message because the category list request takes no
		// parameters.
		super(context, null, "http://api.audioservice.example/kting/subscribe",
				requestListener);
	}
}
