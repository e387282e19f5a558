/*
 * Receives the outcome of one version-check request and turns it into a VersionEvent posted on the
 * VERSION event bus. Both paths first clear the manager's shared updating flag, which lets
 * checkVersion accept a new request. Info that offers an update is also cached in the manager
 * under this callback's check mode.
 */
package com.iflytek.readassistant.business.update;

import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.business.update.model.UpdateMode;
import com.iflytek.readassistant.business.update.model.UpdateType;
import com.iflytek.readassistant.business.update.model.VersionInfo;
import com.iflytek.ys.core.util.log.Logger;

/**
 * Version回调
 */
final class VersionCheckCallback implements UpdateCallback {
	/**
	 * 升级方式
	 */
	private UpdateMode checkType;
	final VersionDataManager manager;
	
	VersionCheckCallback(VersionDataManager owner, UpdateMode type) {
		this.manager = owner;
		this.checkType = type;
		// A null mode falls back to auto, so the events and cache entries made here always carry a
		// mode.
		if (checkType == null) {
			// 默认为自动检查模式
			checkType = UpdateMode.auto;
		}
	}

	@Override
	public final void onUpdateInfo(VersionInfo versionInfo) {
		manager.updating.set(false);
		VersionEvent result = null;
		
		if (versionInfo != null) {
			Logger.debug("VersionDataManager",
					"onVersion version info = " + versionInfo.toString());
			
			// 如果有更新，则加入到缓存
			if (!UpdateType.noUpdate.equals(versionInfo.getUpdateType())) {
				manager.cacheVersionInfo(checkType, versionInfo);
			}
			
			result = new VersionEvent("000000", "success");
			result.setCheckType(checkType);
			result.setVersionInfo(versionInfo);
		} else {
			result = new VersionEvent("800002",
					"no data");
			result.setCheckType(checkType);
		}
		
		// The event is posted for both the success case and the no-data case; subscribers tell
		// them apart by the code given to the constructor.
		EventBusManager.getBus(EventBusType.VERSION).post(result);
	}

	@Override
	public final void onUpdateError(String errorCode) {
		Logger.debug("VersionDataManager", "onError errorCode = " + errorCode);
		manager.updating.set(false);

		VersionEvent result = null;
		// The raw request error code becomes the event code, so listeners see it unchanged.
		result = new VersionEvent(errorCode, "request error");
		result.setCheckType(checkType);
		
		EventBusManager.getBus(EventBusType.VERSION).post(result);
	}
	
}
