/*
 * Starts a category list request on the application context, wrapping the caller's
 * CategoryListListener in a CategoryListResponseListener so that parsed results reach it.
 */
package com.iflytek.readassistant.business.subscribe;

import android.content.Context;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.network.protobuf.ResponseListener;

/**
 * 订阅子分类列表请求帮助类
 * 
 * 
 */
public final class CategoryListRequestHelper {
	/**
	 * 事件监听器
	 */
	private CategoryListListener listener;

	public CategoryListRequestHelper(final CategoryListListener listener) {
		this.listener = listener;
	}

	/**
	 * 发起订阅子分类列表请求
	 */
	public final long sendRequest() {

		Context context = ReadAssistantApp.getAppContext();
		// Each call builds its own response listener, so every request reports to the listener
		// captured in this helper.
		ResponseListener listener = new CategoryListResponseListener(this.listener);
		CategoryListRequest request = new CategoryListRequest(context, listener);
		long sid = request.start();
		return sid;
	}
}
