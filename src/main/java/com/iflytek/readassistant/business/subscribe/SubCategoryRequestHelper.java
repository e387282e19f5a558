/*
 * Builds an ArticleRequest for one page of 20 items in a sub-category at a given offset. It then
 * starts a SubCategoryRequest whose replies go through a SubCategoryResponseListener to the stored
 * SubCategoryListener.
 */
package com.iflytek.readassistant.business.subscribe;

import android.content.Context;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.network.protobuf.ResponseListener;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleRequest;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 订阅子分类列表请求帮助类
 * 
 * 
 */
public final class SubCategoryRequestHelper {
	/**
	 * 事件监听器
	 */
	private SubCategoryListener listener;

	public SubCategoryRequestHelper(final SubCategoryListener listener) {
		this.listener = listener;
	}

	/**
	 * 发起订阅子分类列表请求，每页20条
	 * 
	 * @param categoryId
	 * @param offset
	 */
	public final long sendRequest(final String categoryId,final int offset) {
		// The page size 20 is written both here and in the request below, so change both together
		// to keep the log in line with what is sent.
		Logger.d(TAG, "sendRequest() categoryId = " + categoryId + ", count = " + 20 + ", offset = " + offset);
		
		ArticleRequest req = new ArticleRequest();
		
		req.subCategoryId = categoryId;
		req.count = 20;
		// The offset is passed through unchanged, so paging 20 items at a time means calling with
		// 0, 20, 40 and so on.
		req.offset = offset;

		Context context = ReadAssistantApp.getAppContext();
		ResponseListener listener = new SubCategoryResponseListener(this.listener);
		SubCategoryRequest request = new SubCategoryRequest(context, req,  listener);
		long sid = request.start();
		return sid;
	}
	
	/**
	 * 日志tag
	 */
	private static final String TAG = "GetSubscribeRequestHelper";

}
