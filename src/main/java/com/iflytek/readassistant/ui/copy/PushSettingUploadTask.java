/*
 * Reports the stored news-push switch as one stats event; CopyReadSettingSync runs it at most once
 * through its own flag.
 */
package com.iflytek.readassistant.ui.copy;

import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.EventExtraBuilder;
import com.iflytek.ys.core.settings.SettingsManager;

final class PushSettingUploadTask implements Runnable {

	@Override
	public void run() {
		
		// The news-push switch as stored (on unless written): "1" on, "0" off.
		boolean pushOn = SettingsManager.getSettings("FLYSETTING").getBoolean("SETTING_NEWS_PUSH", true);
		// No flag is written here; clearing it is left to uploadOnce.
		DataStatisticsHelper.recordOpEvent("IF13001",
				EventExtraBuilder.create().setExtra(
						"d_state", pushOn ? "1" : "0").getExtraMap());
	}

}
