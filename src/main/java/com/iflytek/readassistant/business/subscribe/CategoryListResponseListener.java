/*
 * Turns a raw category list response into callbacks. It checks the response, then its base, then
 * requires the "000000" code. It converts each proto entry to a SubCategoryInfo and forwards
 * either the list or the failure code to a weakly held CategoryListListener.
 */
package com.iflytek.readassistant.business.subscribe;

import com.iflytek.ys.core.util.WeakRef;
import com.iflytek.readassistant.biz.network.protobuf.ResponseListener;
import com.iflytek.readassistant.dependency.generated.proto.model.CategoryInfo;
import com.iflytek.readassistant.dependency.generated.proto.model.CategoryListResponse;
import com.iflytek.readassistant.dependency.generated.proto.model.ResponseBase;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取订阅信息响应回调
 * 
 * 
 */
final class CategoryListResponseListener implements ResponseListener {

	public CategoryListResponseListener(final CategoryListListener listner) {
		this.listenerRef = new WeakRef<CategoryListListener>(listner);
	}

	@Override
	public final void onResult(final long sid, final Object result) {
		// A null result is reported as error "-4" and a missing base as "-5", so these two
		// failures reach onError with codes of their own instead of the server's code.
		CategoryListResponse resp = (CategoryListResponse) result;
		if (null == resp) {
			onError(sid, "-4");
			return;
		}

		final ResponseBase base = resp.base;
		if (null == base) {
			onError(sid, "-5");
			return;
		}
		final String code = base.code;
		// The constant is compared first so that a null code does not throw; a null code is then
		// passed to onError as null.
		if (!"000000".equals(code)) {
			// 非OK错误码，回调onError
			onError(sid, code);
			return;
		}

		final List<SubCategoryInfo> list = new ArrayList<SubCategoryInfo>();

		final CategoryInfo[] infos = resp.items;
		// A missing items array gives an empty list rather than an error. A null entry becomes a
		// null element, because fromProto returns null for it.
		if (null != infos) {
			for (final CategoryInfo info : infos) {
				list.add(SubCategoryInfo.fromProto(info));
			}
		}
		Logger.d(TAG, "onResponse() subscribeInfos = " + list);

		final CategoryListListener listner = this.listenerRef
				.get();
		// When the reference yields no listener, the result is dropped without a log entry, unlike
		// the error path, which logs this case.
		if (null != listner) {
			listner.onSuccess(list);
		}
	}

	@Override
	public final void onError(final long sid, final String errCode) {
		Logger.d(TAG, "onErrorResponse()| requestId= " + sid + " errorCode= "
				+ errCode);
		final CategoryListListener listener = this.listenerRef
				.get();
		if (null != listener) {
			listener.onError(errCode, sid);
		} else {
			Logger.d(TAG, "onErrorResponse()| result listener is null");
		}
	}

	/**
	 * 日志标识
	 */
	private static final String TAG = "GetUserSubscribeRequestHelper";

	/**
	 * 事件监听器的弱引用
	 */
	private WeakRef<CategoryListListener> listenerRef;
}
