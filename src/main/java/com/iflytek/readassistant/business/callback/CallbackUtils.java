package com.iflytek.readassistant.business.callback;

import com.iflytek.ys.core.callback.ResultCallback;

/**
 * 回调工具类
 */
public final class CallbackUtils {
	/**
	 * 触发错误回调
	 * @param callback
	 * @param errorCode
	 * @param errorDesc
	 * @param callbackId
	 */
	public static void notifyError(ResultCallback<?> callback, final String errorCode, final String errorDesc,
			final long callbackId) {
		// A null callback makes this a no-op, so callers may pass one without checking.
		if (callback != null) {
			callback.onError(errorCode, errorDesc, callbackId);
		}
	}
}
