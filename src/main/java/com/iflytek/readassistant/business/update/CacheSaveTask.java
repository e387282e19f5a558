/*
 * Saves the cached automatic-mode update info: run on an executor thread, it turns the auto entry
 * of the manager's shared versionCache into JSON and stores it under AUTO_UPDATECACHE, which the
 * manager's constructor reads back on the next start.
 */
package com.iflytek.readassistant.business.update;

import com.iflytek.readassistant.business.update.model.UpdateMode;

import org.json.JSONObject;

final class CacheSaveTask implements Runnable {
	final VersionDataManager manager;
	
	CacheSaveTask(VersionDataManager owner) {
		this.manager = owner;
	}

	@Override
	public final void run() {
		if (manager.versionCache.containsKey(UpdateMode.auto)) {
			// 将升级数据转JSON对象
			JSONObject json = manager.versionCache
					.get(UpdateMode.auto).toJson();
			if (json != null) {
				manager.settings.putString("AUTO_UPDATECACHE",
						json.toString());
			}
		}
	}
}
