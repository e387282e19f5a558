/*
 * Turns a sub-category item response into callbacks. After the null, base and "000000" code
 * checks, it maps each SubscribeItem through ModelConverter. It then hands the list, the
 * response's hasMore flag and the request id to a weakly held SubCategoryListener.
 */
package com.iflytek.readassistant.business.subscribe;

import com.iflytek.ys.core.util.WeakRef;
import com.iflytek.readassistant.biz.network.protobuf.ResponseListener;
import com.iflytek.readassistant.dependency.convert.ModelConverter;
import com.iflytek.readassistant.dependency.model.SubscribeInfo;
import com.iflytek.readassistant.dependency.generated.proto.model.ResponseBase;
import com.iflytek.readassistant.dependency.generated.proto.model.SubCategoryResponse;
import com.iflytek.readassistant.dependency.generated.common.entity.SubscribeItem;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取订阅信息响应回调
 * 
 * 
 */
final class SubCategoryResponseListener implements ResponseListener {

	public SubCategoryResponseListener(final SubCategoryListener listner) {
		this.listenerRef = new WeakRef<SubCategoryListener>(listner);
	}

	@Override
	public final void onResult(final long sid, final Object result) {
		// Failure codes follow the same order as in the category list listener: "-4" for a null
		// result, "-5" for a missing base, and otherwise the server's code.
		SubCategoryResponse resp = (SubCategoryResponse) result;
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
		if (!"000000".equals(code)) {
			// 非OK错误码，回调onError
			onError(sid, code);
			return;
		}

		final List<SubscribeInfo> list = new ArrayList<SubscribeInfo>();

		final SubscribeItem[] items = resp.items;
		// A response with no items still reaches onSuccess, carrying an empty list and the
		// response's hasMore value.
		if (null != items) {
			for (final SubscribeItem item : items) {
				list.add(ModelConverter.convertSong(item));
			}
		}
		Logger.d(TAG, "onResponse() subscribeInfos = " + list);

		final SubCategoryListener listner = this.listenerRef
				.get();
		if (null != listner) {
			// hasMore is forwarded as received; nothing in this class requests further pages.
			listner.onSuccess(list, resp.hasMore, sid);
		}

	}

	@Override
	public final void onError(final long sid, final String errCode) {
		Logger.d(TAG, "onErrorResponse()| requestId= " + sid + " errorCode= "
				+ errCode);
		final SubCategoryListener listener = this.listenerRef
				.get();
		if (null != listener) {
			// The request id comes first in this method but second in the listener's onError,
			// which follows SubCategoryListener's parameter order.
			listener.onError(errCode, sid);
		} else {
			Logger.d(TAG, "onErrorResponse()| result listener is null");
		}
	}

	/**
	 * 日志标识
	 */
	private static final String TAG = "GetSubscribeRequestHelper";

	/**
	 * 事件监听器的弱引用
	 */
	private WeakRef<SubCategoryListener> listenerRef;
}
