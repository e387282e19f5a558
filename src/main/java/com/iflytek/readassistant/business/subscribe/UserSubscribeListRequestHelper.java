/*
 * Builds an ArticleRequest for a page of 20 user subscriptions of a given type at a given offset.
 * It then starts a UserSubscribeRequest whose replies pass through a UserSubscribeResponseListener
 * to the stored SubscribeLoadListener.
 */
package com.iflytek.readassistant.business.subscribe;

import android.content.Context;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.network.protobuf.ResponseListener;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleRequest;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 用户订阅列表请求帮助类
 * 
 * 
 */
public final class UserSubscribeListRequestHelper {
	/**
	 * 事件监听器
	 */
	private SubscribeLoadListener listener;

	public UserSubscribeListRequestHelper(final SubscribeLoadListener listener) {
		this.listener = listener;
	}

	/**
	 * 发起用户订阅列表请求，每页20条
	 * 
	 * @param type
	 * @param offset
	 */
	public final long sendRequest(final String type,final int offset) {
		Logger.d(TAG, "sendRequest() type = " + type  + ", count = " + 20 + ", offset = " + offset);
		
		ArticleRequest req = new ArticleRequest();
		
		req.type = type;
		req.count = 20;
		req.offset = offset;

		Context context = ReadAssistantApp.getAppContext();
		// The second argument tells whether the offset is past zero: offset 0 gives false, and
		// offset 20 gives true.
		ResponseListener listener = new UserSubscribeResponseListener(
				this.listener,offset > 0);
		UserSubscribeRequest request = new UserSubscribeRequest(context, req,  listener);
		// Returns the id that start() gives back; the parsed reply goes to the listener built
		// above.
		long sid = request.start();
		return sid;
	}
	
	/**
	 * 日志tag
	 */
	private static final String TAG = "GetUserSubscribeRequestHelper";

}
