/*
 * Process-wide manager for app update checks. It keeps update info per check mode in a concurrent
 * map. At construction it restores the automatic-mode entry from settings, and it drops that entry
 * once the installed version has caught up. checkVersion blocks overlapping requests with an
 * atomic flag that VersionCheckCallback clears, and that callback feeds cacheVersionInfo, which
 * schedules CacheSaveTask to save the auto entry. Downloads go to one VersionDownloadHandler
 * created with the manager.
 */
package com.iflytek.readassistant.business.update;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.business.update.model.UpdateMode;
import com.iflytek.readassistant.business.update.model.VersionInfo;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.thread.TaskExecutor;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.DeviceInfo;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 版本升级数据管理
 */
public final class VersionDataManager {
	/**
	 * Lazily created singleton; only the Context passed on the first getInstance call is kept.
	 */
	private static VersionDataManager instance = null;

	private Context context; // 上下文环境
	
	SettingsManager settings; // 本地设置缓存对象
	
	ConcurrentHashMap<UpdateMode, VersionInfo> versionCache; // 版本升级数据缓存
	
	/**
	 * True from checkVersion until VersionCheckCallback reports a result or an error.
	 */
	AtomicBoolean updating; // 是否正在更新

	// 版本下载管理类
	private VersionDownloadHandler downloadHandler;

	/**
	 * 加入升级数据缓存
	 */
	void cacheVersionInfo(UpdateMode checkType, VersionInfo versionInfo) {
		// Null mode or info is ignored, which also keeps the ConcurrentHashMap, which rejects null
		// keys and values, from throwing.
		if (checkType != null && versionInfo != null) {
			versionCache.put(checkType, versionInfo);

			// 加载成功后，更新升级数据缓存数据
			if (versionCache != null && versionCache.size() > 0) {
				// A save is scheduled whatever the mode, but CacheSaveTask writes only the auto
				// entry, so caching another mode just rewrites the stored auto entry or does
				// nothing.
				TaskExecutor.executor.execute(new CacheSaveTask(this));
			}
		}
	}
	
	public static VersionDataManager getInstance(Context ctx) {
		if (instance == null) {
			synchronized (VersionDataManager.class) {
				if (instance == null) {
					instance = new VersionDataManager(ctx);
				}
			}
		}
		
		return instance;
	}
	
	private VersionDataManager(Context ctx) {
		/**
		 * 初始化
		 */
		this.context = ctx;
		this.settings = SettingsManager.getSettings("FLYSETTING");
		this.versionCache = new ConcurrentHashMap<UpdateMode, VersionInfo>();
		this.updating = new AtomicBoolean(false);
		
		/**
		 * 初始化加载updatecache
		 */
		if (settings != null && versionCache != null) {
			String autoCache = this.settings.getString("AUTO_UPDATECACHE");
			
			if (!TextUtils.isEmpty(autoCache)) {
				
				VersionInfo cacheObj = new VersionInfo(autoCache);
				int currentVersionCode = parseVersionCode(DeviceInfo
						.getVersionName());
				int updateVersionCode = parseVersionCode(cacheObj
						.getUpdateVersion());
				// Both sides go through parseVersionCode; for example, installed 1.0.20 against
				// cached 1.0.25 gives 20 < 25, so the entry is kept, while 1.0.25 against 1.0.25
				// clears it.
				if (currentVersionCode >= updateVersionCode) {
					// 清除缓存
					settings.putString("AUTO_UPDATECACHE", null);
				} else {
					// 添加缓存
					versionCache.put(UpdateMode.auto, cacheObj);
				}
			}
		}
		
		this.downloadHandler = new VersionDownloadHandler(this.context);
	}
	
	/**
	 * 检查版本更新
	 * @param checkMode 检查方式
	 */
	public final void checkVersion(UpdateMode checkMode) {
		
		if (Logger.isDebugEnabled()) {
			Logger.debug("VersionDataManager",
					"checkVersion checkType = "+checkMode.toString());
		}
		
		// A call made while a request is pending gets an immediate 100002 event instead of a
		// second request.
		if (this.updating.get()) {
			// 正在请求，直接结果丢回
			Logger.debug("VersionDataManager", "requestVersionUpdate last request is running");
			VersionEvent result = new VersionEvent("100002", "request is running");
			result.setCheckType(checkMode);
			
			EventBusManager.getBus(EventBusType.VERSION).post(result);
			return;
		}
		
		UpdateCallback callBack = new VersionCheckCallback(this, checkMode);
		// Set before the request: without a network its error callback clears it at once.
		this.updating.set(true);
		// 发送升级检测请求
		new VersionRequest(context, callBack).requestVersionUpdate(checkMode);
	}
	
	/**
	 * 获取升级数据
	 */
	public final VersionInfo getVersionInfo(UpdateMode checkType) {
		// 默认为自动检查
		if (checkType == null) {
			checkType = UpdateMode.auto;
		}
		
		// Gives the last cached or restored info for the mode, or null when none exists.
		if (this.versionCache != null && this.versionCache.containsKey(checkType)) {
			return this.versionCache.get(checkType);
		}
		return null;
	}
	

	/**
	 * 下载APK文件
	 * @param downloadUrl APK文件地址
	 */
	public final void downloadUpdate(String downloadUrl) {
		if (this.downloadHandler != null) {
			this.downloadHandler.startDownload(downloadUrl);
		}
	}

	/**
	 * 解析版本号
	 */
	private static int parseVersionCode(String version) {
		// Only the third dot-separated segment counts: "3.1.42" gives 42. "3.1", an empty string
		// or null gives 0, and a non-numeric third segment is logged and gives 0.
		int multiple = 0;
		try {
			if (!TextUtils.isEmpty(version)) {

				// 拆分成版本号
				String[] versions = version.split("\\.");

				if (versions != null && versions.length > 2) {
					multiple = Integer.parseInt(versions[2]);
				}
			}
		} catch (Exception e) {
			Logger.error("VersionDataManager", "", e);
		}

		return multiple;
	}

}
