/*
 * Keeps the user's subscriptions in step between local state and the server. subscribe and
 * unsubscribe flip the item's flag and update the id list in UserSubscribeStore. They record the
 * action through UserActionManager with this manager as the result callback, then post a
 * SubscriptionRoute on the SUBSCRIBE bus. A user state change event refreshes the store and, for a
 * signed-in user, reloads the list through SubscribeUidCallback and
 * UserSubscribeListRequestHelper, whose result reaches SubscribeLoadCallback.
 */
package com.iflytek.readassistant.business.subscribe;

import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.business.uid.UidCallback;
import com.iflytek.readassistant.business.uid.UidJudger;
import com.iflytek.readassistant.business.session.EventUserStateChange;
import com.iflytek.readassistant.dependency.model.SubscribeInfo;
import com.iflytek.readassistant.route.EventBaseParam;
import com.iflytek.readassistant.ui.main.explore.user.UserSubscribeStore;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.readassistant.business.session.UserSessionAccess;

import java.util.ArrayList;
import java.util.List;

/**
 * 订阅管理器
 * 
 * 
 */
public class SubscribeManager implements ResultCallback<Object> {
	/**
	 * 自身实例
	 */
	private static volatile SubscribeManager instance;
	
	/**
	 * 用户订阅列表加载回调
	 */
	SubscribeLoadListener listener = new SubscribeLoadCallback(this);
	
	/**
	 * 获取自身实例
	 * 
	 * @return 自身实例
	 */
	public static SubscribeManager getInstance() {
		// Double-checked locking on the volatile field creates a single instance, even when
		// several threads ask for it first at the same moment.
		if (null == instance) {
			synchronized (SubscribeManager.class) {
				if (null == instance) {
					instance = new SubscribeManager();
				}
			}
		}
		return instance;
	}

	/**
	 * 构造函数
	 */
	private SubscribeManager() {
		// 注册事件总线
		EventBusManager.registerSafe(this, EventBusType.USER);
	}

	/**
	 * 是否已订阅
	 * 
	 * @param subscribeInfo
	 *            订阅数据
	 * @return 是否已订阅
	 */
	public static boolean isSubscribed(final SubscribeInfo subscribeInfo) {
		if (subscribeInfo == null) {
			return false;
		}
		return subscribeInfo.isSubscribed();
	}

	/**
	 * 应用市场资讯订阅
	 * 
	 * @param subscribeInfo
	 *            资讯信息
	 */
	public final void subscribe(final SubscribeInfo subscribeInfo) {
		// A null info does nothing: there is no store update, no action and no event.
		if (null != subscribeInfo) {
			subscribeInfo.setSubscribed(true);
			// 存储订阅id
			final UserSubscribeStore subscribeStore = UserSubscribeStore
					.getInstance();
			final String subId = subscribeInfo.getId();
			// An empty id still marks the info as subscribed, records the action and posts the
			// event; only the stored id list is skipped.
			if (!StringUtils.isEmpty(subId)) {
				List<String> subIds = subscribeStore.getSubscribedIds();
				if (CollectionUtils.isEmpty(subIds)) {
					subIds = new ArrayList<String>();
				}
				// The contains check keeps the stored list free of duplicates, so subscribing
				// twice saves the same list.
				if (!subIds.contains(subId)) {
					// 添加订阅id
					subIds.add(subId);
				}
				subscribeStore.saveSubscribedIds(subIds);
			}

			// 发送订阅请求
			UserActionManager.getInstance().recordSubscribeAction(
					"subscribe", subscribeInfo.getId(),
					this);

			// 发送订阅变化事件
			EventBusManager.getBus(EventBusType.SUBSCRIBE).post(
					new SubscriptionRoute(subscribeInfo));
		}

	}

	/**
	 * 应用市场资讯取消订阅
	 * 
	 * @param subscribeInfo
	 *            资讯信息
	 */
	public final void unsubscribe(SubscribeInfo subscribeInfo) {
		if (null != subscribeInfo) {
			subscribeInfo.setSubscribed(false);
			// 存储订阅id
			final UserSubscribeStore subscribeStore = UserSubscribeStore
					.getInstance();
			final String subId = subscribeInfo.getId();
			if (!StringUtils.isEmpty(subId)) {
				List<String> subIds = subscribeStore.getSubscribedIds();
				// When there are no stored ids, nothing is saved, since there is nothing to
				// remove.
				if (!CollectionUtils.isEmpty(subIds)) {
					for (int i = 0; i < subIds.size(); i++) {
						final String id = subIds.get(i);
						if (id != null && id.equals(subId)) {
							subIds.remove(i);
							// Stepping i back after a removal rechecks the element that has
							// shifted into slot i. For [a, b, a] and subId a: index 0 is removed,
							// b is then checked at index 0, and the a now at index 1 is removed,
							// leaving [b].
							i--;
						}
					}
					subscribeStore.saveSubscribedIds(subIds);
				}
			}

			// 发送取消订阅请求
			UserActionManager.getInstance().recordSubscribeAction(
					"cancelsubscribe",
					subscribeInfo.getId(), this);

			// 发送订阅取消事件
			EventBusManager.getBus(EventBusType.SUBSCRIBE).post(
					new SubscriptionRoute(subscribeInfo));
		}
	}

	@Override
	public final void onResult(final Object obj, final long sid) {
		Logger.d(TAG, "onResult() result = " + obj);
	}

	@Override
	public final void onError(final String errorCode, final String errorDesc,
			final long sid) {
		Logger.d(TAG, "onError() errorCode = " + errorCode + ", errorDesc = "
				+ errorDesc);
	}

	/**
	 * 响应用户状态变化事件
	 * 
	 * @param param
	 *            事件参数
	 */
	public void onEventMainThread(final EventBaseParam param) {
		// Any other event type arriving on the USER bus is ignored.
		if (param instanceof EventUserStateChange) {
			Logger.d(TAG, "onEventMainThread() user state change, get subscribed info");
			// 用户状态变化后，获取用户订阅信息
			UserSubscribeStore.getInstance().refresh();
			requestSubscribeList();
			
		}
	}
	
	
	/**
	 * 请求后台订阅列表
	 * 
	 */
	public final void requestSubscribeList() {
		// Anonymous sessions never request the list. Signed-in users first go through UidJudger,
		// and the list request runs only from its success callback.
		if (!UserSessionAccess.getSession().isAnonymous()) {// 用户登录状态
			final UidCallback uidCallback = new SubscribeUidCallback(this);

			UidJudger.judgeUid(uidCallback);
		}
	}

	/**
	 * 日志TAG
	 */
	private static final String TAG = "SubscribeManager";


}
