package com.iflytek.readassistant.business.subscribe;

import com.iflytek.ys.core.util.WeakRef;
import com.iflytek.readassistant.biz.network.protobuf.ResponseListener;
import com.iflytek.readassistant.dependency.convert.ModelConverter;
import com.iflytek.readassistant.dependency.model.SubscribeInfo;
import com.iflytek.readassistant.dependency.generated.proto.model.ResponseBase;
import com.iflytek.readassistant.dependency.generated.common.entity.SubscribeItem;
import com.iflytek.readassistant.dependency.generated.proto.model.UserSubscribeResponse;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取订阅信息响应回调
 * 
 * 
 */
final class UserSubscribeResponseListener implements ResponseListener {

	public UserSubscribeResponseListener(final SubscribeLoadListener listner,
			final boolean hasMore) {
		this.listenerRef = new WeakRef<SubscribeLoadListener>(listner);
		this.hasMore = hasMore;
		this.pageIndex = 0;
	}

	@Override
	public final void onResult(final long sid, final Object result) {
		UserSubscribeResponse res = (UserSubscribeResponse) result;
		if (null == res) {
			onError(sid, "-4");
			return;
		}

		final ResponseBase base = res.base;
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

		final SubscribeItem[] items = res.items;
		if (null != items) {
			for (final SubscribeItem item : items) {
				list.add(ModelConverter.convertSong(item));
			}
		}
		Logger.d(TAG, "onResponse() subscribeInfos = " + list);

		final SubscribeLoadListener listner = this.listenerRef.get();
		if (null != listner) {
			listner.onSuccess(list, res.hasMore);
		}
	}

	@Override
	public final void onError(final long sid, final String errCode) {
		Logger.d(TAG, "onErrorResponse()| requestId= " + sid + " errorCode= "
				+ errCode);
		final SubscribeLoadListener listener = this.listenerRef.get();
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
	private WeakRef<SubscribeLoadListener> listenerRef;

	private boolean hasMore;
	private int pageIndex;
}
