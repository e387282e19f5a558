/*
 * Handles the result of loading the user's subscription list. On success it posts a
 * SubscriptionRoute with no item on the SUBSCRIBE bus, then either refreshes the store or saves
 * the received ids. Errors are only logged.
 */
package com.iflytek.readassistant.business.subscribe;

import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.model.SubscribeInfo;
import com.iflytek.readassistant.ui.main.explore.user.UserSubscribeStore;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 请求回调
 * 
 * 
 */
final class SubscribeLoadCallback implements SubscribeLoadListener {

	/**
	 * 构造函数
	 * 
	 * @param mgr
	 *            订阅管理器
	 */
	SubscribeLoadCallback(SubscribeManager mgr) {
		this.manager = mgr;
	}

	@Override
	public final void onError(final String errorCode, final long sid) {
		Logger.d(TAG, "onError() | errorCode = " + errorCode
				+ " , requestId = " + sid);
	}

	@Override
	public final void onSuccess(final List<SubscribeInfo> list,
			final boolean hasMore) {

		Logger.d(TAG, "onSuccess() | subscribeInfoList = " + list
				+ " , hasMore = " + hasMore);

		EventBusManager.getBus(EventBusType.SUBSCRIBE).post(
				new SubscriptionRoute(null));

		// 存储订阅id
		if (CollectionUtils.isEmpty(list)) {
			UserSubscribeStore.getInstance().refresh();
		} else {
			final UserSubscribeStore subscribeStore = UserSubscribeStore
					.getInstance();
			final List<String> ids = new ArrayList<String>();
			for (SubscribeInfo subscribeInfo : list) {
				// Null entries are skipped, but ids are not checked, so an info whose id is null
				// adds a null to the saved list.
				if (subscribeInfo != null) {
					ids.add(subscribeInfo.getId());
				}
			}
			subscribeStore.saveSubscribedIds(ids);
		}
	}

	final SubscribeManager manager;

	/**
	 * 日志标识
	 */
	private static final String TAG = "SubscribeManager";
}
