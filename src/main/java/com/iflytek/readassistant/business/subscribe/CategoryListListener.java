package com.iflytek.readassistant.business.subscribe;

import java.util.List;

/**
 * 订阅子分类事件监听器
 * 
 * 
 */
public interface CategoryListListener {
	/**
	 * 请求成功
	 * 
	 * @param subscribeInfos
	 *            响应信息
	 */
	void onSuccess(final List<SubCategoryInfo> subscribeInfos);

	/**
	 * 请求失败
	 * 
	 * @param errorCode
	 *            错误码
	 * @param requestId
	 *            请求id
	 */
	void onError(final String errorCode, final long requestId);
}
