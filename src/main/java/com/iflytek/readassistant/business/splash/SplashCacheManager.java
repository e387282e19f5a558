/*
 * Fetches splash-screen info from the server and keeps it as JSON in settings, which
 * getCachedSplash parses back. refreshSplash returns early when there is no network. Otherwise it
 * runs a SplashRequestTask that reports back to this manager as a ResultCallback. onResult keeps
 * only the first entry and clears the cache on an empty list. It posts a SplashImageLoadTask to
 * the main thread only when that entry has an image URL. The cache itself is written later, by
 * SplashImageTarget, once the image has loaded.
 */
package com.iflytek.readassistant.business.splash;

import android.text.TextUtils;

import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.json.JsonUtils;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.net.NetworkUtils;
import com.iflytek.readassistant.base.util.MainHandler;
import com.iflytek.readassistant.business.data.model.SplashInfo;
import com.iflytek.readassistant.dependency.model.ImageData;
import com.iflytek.readassistant.business.request.RequestExecutor;

import java.util.List;

/**
 * 开屏缓存缓存
 */
public class SplashCacheManager implements ResultCallback {

	static final String LOG_TAG = "SplashCacheManager";

	/**
	 * 单例
	 */
	private static volatile SplashCacheManager instance;

	private SplashCacheManager() {
	}

	/**
	 * 获取单例
	 */
	public static SplashCacheManager getInstance() {
		if (null == instance) {
			synchronized (SplashCacheManager.class) {
				if (null == instance) {
					instance = new SplashCacheManager();
				}
			}
		}

		return instance;
	}

	/**
	 * 读取缓存的开屏信息
	 */
	public static SplashInfo getCachedSplash() {
		String splashJsonStr = SettingsManager.getSettings("FLYSETTING")
				.getString("com.iflytek.readassistant.bookreader.KEY_SPLASH_CACHE");
		return JsonUtils.parseObject(splashJsonStr, SplashInfo.class);
	}

	/**
	 * 刷新开屏缓存2
	 */
	public void refreshSplash() {
		Logger.d(LOG_TAG, "refreshSplash()");
		// With no network, no request is sent and the existing cache stays as it is.
		if (!NetworkUtils.isNetworkAvailable()) {
			Logger.d(LOG_TAG, "refreshSplash() no network, ignore");
			return;
		}
		SplashRequestHelper request = new SplashRequestHelper();
		Logger.d("SplashRequestHelper", "sendRequest()");
		RequestExecutor.execute(new SplashRequestTask(request, this));
	}


	@Override
	public void onResult(Object cacheObj, long outDateTime) {
		@SuppressWarnings("unchecked")
		List<SplashInfo> splashInfoList = (List<SplashInfo>) cacheObj;// 服务器返回的开屏信息可能有多条，只取第一条
		Logger.d(LOG_TAG, "onResult() splashInfoList = " + splashInfoList);
		// 检查splashInfoList
		if (CollectionUtils.isEmpty(splashInfoList)) {
			Logger.d(LOG_TAG, "onResult() splashInfoList is empty, clear splash cache");
			// A null or empty list stores null under the cache key, so no stale splash is shown.
			SettingsManager.getSettings("FLYSETTING").putString(
					"com.iflytek.readassistant.bookreader.KEY_SPLASH_CACHE", null);
			return;
		}
		// 检查splashInfo
		SplashInfo splashInfo = splashInfoList.get(0);
		// A null first entry, or one without an image URL below, leaves the current cache
		// untouched.
		if (null == splashInfo) {
			Logger.d(LOG_TAG, "onResult() splashInfo is illegal, ignore");
			return;
		}
		// 检查splashInfo中的imageSet
		final ImageData imageData = splashInfo.getImgData();
		if (null == imageData || TextUtils.isEmpty(imageData.getImageUrl())) {
			Logger.d(LOG_TAG, "onResult() splashInfo has illegal imageData, ignore");
			return;
		}
		
		// 在主线程中加载开屏图片
		MainHandler.getHandler().post(new SplashImageLoadTask(this, imageData, splashInfo));
	}

	@Override
	public void onError(String errCode, String errDesc, long outDateTime) {
		// Errors are only logged, and the cache keeps its previous value.
		Logger.d(LOG_TAG, "onError() errCode = " + errCode + ", errDetail = " + errDesc);
	}

}
