/*
 * Continues loading the subscription list once the uid check succeeds: it requests type "1" at
 * offset 0 and routes the reply to the manager's SubscribeLoadCallback. A failed check is only
 * logged.
 */
package com.iflytek.readassistant.business.subscribe;

import com.iflytek.readassistant.business.uid.UidCallback;
import com.iflytek.ys.core.util.log.Logger;

/**
 * uid回调
 * 
 * 
 */
final class SubscribeUidCallback implements UidCallback {
	/**
	 * 构造函数
	 * 
	 * @param mgr 订阅管理器
	 */
	SubscribeUidCallback(SubscribeManager mgr) {
		this.manager = mgr;
	}

	@Override
	public final void onSuccess() {
		Logger.d(TAG, "sendActionRequest() | uid success");
		// Reads manager.listener, which the manager sets in its field initializer, so the field is
		// already set by the time this callback is created.
		UserSubscribeListRequestHelper requestHelper = new UserSubscribeListRequestHelper(manager.listener);

		requestHelper.sendRequest("1", 0);
	}

	@Override
	public final void onFailure() {
		Logger.d(TAG, "uidError() | uid error");
	}

	/**
	 * 订阅管理器
	 */
	final SubscribeManager manager;

	/**
	 * 日志标识
	 */
	private static final String TAG = "SubscribeManager";
}
