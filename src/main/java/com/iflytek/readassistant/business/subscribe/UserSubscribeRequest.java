/*
 * Defines the protobuf request for the user's subscription list: it sends the ArticleRequest built
 * by UserSubscribeListRequestHelper, reports channel "7002", and decodes the reply into a
 * UserSubscribeResponse that is passed on as a plain Object.
 */
package com.iflytek.readassistant.business.subscribe;

import android.content.Context;

import com.iflytek.readassistant.biz.network.protobuf.ProtobufRequest;
import com.iflytek.readassistant.biz.network.protobuf.ResponseListener;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.model.UserSubscribeResponse;

public final class UserSubscribeRequest extends ProtobufRequest<Object> {
	@Override
	protected final String getChannel() {
		return "7002";
	}

	@Override
	protected final Object parseResponse(byte[] data) {
		// The listener receives this value as an Object and must cast it back to
		// UserSubscribeResponse.
		return UserSubscribeResponse.parseFrom(data);
	}

	public UserSubscribeRequest(final Context context,final ArticleRequest request,
			final ResponseListener requestListener) {
		super(context, request, "http://api.audioservice.example/kting/subscribe",
				requestListener);
	}
}
