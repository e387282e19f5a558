package com.iflytek.readassistant.business.subscribe;

import com.iflytek.readassistant.dependency.model.SubscribeInfo;

import java.util.List;

/**
 * 订阅信息事件监听器
 * 
 * 
 */
public interface SubscribeLoadListener {
	/**
	 * 请求成功
	 * 
	 * @param list
	 *            响应信息
	 * @param hasMore
	 *            是否有更多
	 * 
	 */
	void onSuccess(final List<SubscribeInfo> list,
			final boolean hasMore);
	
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
