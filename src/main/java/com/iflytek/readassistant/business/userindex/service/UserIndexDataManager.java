/*
 * Keeps the signed-in user's home-page statistics as a singleton cache, loaded lazily and backed
 * by the FLYSETTING settings under KEY_USER_INDEX_DATA. sendUserIndexDataRequest starts a uid
 * check. GetUserIndexRequestCallback then fetches the data, and UserIndexDataCallback hands the
 * result back to saveUserIndexData, which updates memory and settings and posts a UserIndexRoute
 * on the USER bus. The requesting flag, shared with UserIndexDataCallback, holds back new requests
 * while one is in flight. User state events trigger a fetch for action 0 and a clear for any other
 * action.
 */
package com.iflytek.readassistant.business.userindex.service;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.business.uid.UidJudger;
import com.iflytek.readassistant.business.session.EventUserStateChange;
import com.iflytek.readassistant.business.session.UserSessionAccess;
import com.iflytek.readassistant.business.userindex.model.UserIndexData;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 用户个人中心数据管理
 * 
 */
public class UserIndexDataManager {
	/**
	 * 单例实例
	 */
	private static volatile UserIndexDataManager instance;

	/**
	 * 获取单例实例
	 * 
	 * @return 实例
	 */
	public static UserIndexDataManager getInstance() {
		// Double-checked locking; instance is volatile, so other threads see a fully constructed
		// manager.
		if (instance == null) {
			synchronized (UserIndexDataManager.class) {
				if (instance == null) {
					instance = new UserIndexDataManager();
				}
			}
		}
		return instance;
	}

	private UserIndexData userIndexData;
	volatile boolean requesting = false;
	
	/**
	 * One callback instance serves every request; it holds this manager so it can clear requesting
	 * and save results.
	 */
	private ResultCallback<UserIndexData> requestCallback = new UserIndexDataCallback(this);

	/**
	 * Because registration happens in the constructor, the single instance receives
	 * onEventMainThread calls for as long as it exists.
	 */
	private UserIndexDataManager() {
		// 注册事件监听者
		EventBusManager.registerSafe(this, EventBusType.USER);
	}

	/**
	 * 获取用户个人中心数据
	 * 
	 * @return 用户个人中心数据
	 */
	public synchronized UserIndexData getUserIndexData() {
		// While the cache is null, each call reads settings again, so a missing key costs a
		// settings read on every call.
		if (userIndexData == null) {
			loadUserIndexData();
		}
		return userIndexData;
	}

	/**
	 * 缓存用户信息数据
	 * @param userIndexData
	 */
	final synchronized void saveUserIndexData(UserIndexData userIndexData) {
		// A null result changes neither the cache nor the stored string, and no event is posted.
		if (userIndexData != null) {
			// 保存缓存
			this.userIndexData = userIndexData;
			// 持久化
			try {
				String jsonUserIndexData = userIndexData.toJsonString();
				SettingsManager.getSettings("FLYSETTING").putString("KEY_USER_INDEX_DATA", jsonUserIndexData);
			} catch (JSONException e) {
				Logger.error("UserIndexDataManager", "saveUserInfoCache()", e);
				// If serializing fails, the memory cache is dropped so that the next get reloads
				// the previously stored string; the event is still posted.
				this.userIndexData = null;
			}
			
			UserIndexRoute routeEvent = new UserIndexRoute();
			EventBusManager.getBus(EventBusType.USER).post(routeEvent);
		}
	}

	/**
	 * 发送请求
	 */
	public void sendUserIndexDataRequest() {
		if (UserSessionAccess.getSession().isAnonymous()) {
			Logger.debug("UserIndexDataManager", "sendUserIndexDataRequest() | user is anonymous, return");
			return;
		}
		
		// requesting stays true until UserIndexDataCallback receives a result or an error. This
		// includes a uid failure, where GetUserIndexRequestCallback reports 300004 to that
		// callback. Anonymous sessions return before the flag is touched.
		if (requesting) {
			Logger.debug("UserIndexDataManager", "sendUserIndexDataRequest()| requesting, return");
			return;
		} else {
			requesting = true;
			UserIndexRequest userIndexRequest = new UserIndexRequest();
			ResultCallback<UserIndexData> callback = requestCallback;
			Logger.debug("GetUserIndexDataRequestHelper", "sendRequest()");
			UidJudger.judgeUid(new GetUserIndexRequestCallback(userIndexRequest, callback));
		}
	}

	/**
	 * 清除UserIndexData，包括持久化的部分
	 */
	private synchronized void clearUserIndexData() {
		// Both the memory copy and the stored string are removed, so a later getUserIndexData
		// returns null.
		userIndexData = null;
		SettingsManager.getSettings("FLYSETTING").remove("KEY_USER_INDEX_DATA");
	}

	/**
	 * 加载用户资料数据
	 */
	private synchronized void loadUserIndexData() {
		String jsonUserIndexData = SettingsManager.getSettings("FLYSETTING").getString("KEY_USER_INDEX_DATA");
		Logger.debug("UserIndexDataManager", "loadUserIndexData() | jsonUserIndexData = " + jsonUserIndexData);
		
		// A missing or empty string leaves the cache null. Malformed JSON is caught and also
		// leaves it null, so getUserIndexData returns null instead of throwing.
		if (TextUtils.isEmpty(jsonUserIndexData)) {
			userIndexData = null;
		} else {
			try {
				userIndexData = new UserIndexData();
				JSONObject json = new JSONObject(jsonUserIndexData);
				userIndexData.parseJson(json);
			} catch (Exception e) {
				Logger.error("UserIndexDataManager", "loadUserIndexData()| error happened", e);
				userIndexData = null;
			}
		}
	}
	
	/**
	 * 接收EventBus主线程事件：用户登录状态变更
	 * @param event
	 */
	public void onEventMainThread(EventUserStateChange event) {
		if (event != null) {
			// Action 0 starts a fetch, which is skipped for anonymous sessions; any other action
			// drops both cached copies.
			if (event.getAction() == 0) {
				sendUserIndexDataRequest();

			} else { // 清除用户个人中心数据
				clearUserIndexData();
			}
		}
	}
}
