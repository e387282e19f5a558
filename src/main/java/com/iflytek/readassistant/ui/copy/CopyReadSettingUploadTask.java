/*
 * Reports the current link-copy, text-copy and text-limit settings as three stats events;
 * CopyReadSettingSync.syncSettings runs it.
 */
package com.iflytek.readassistant.ui.copy;

import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.EventExtraBuilder;
import com.iflytek.ys.core.settings.SettingsManager;

/**
 * 划词朗读设置上传
 * 
 */
final class CopyReadSettingUploadTask implements Runnable {

	@Override
	public final void run() {
		// 不再重复触发上传
		SettingsManager.getSettings("FLYSETTING").putBoolean(
				"com.iflytek.readassistant.bookreader.KEY_UPLOAD_COPY_READ_SETTING_STATE", false);
		DataStatisticsHelper.recordOpEvent("IF10001",
				EventExtraBuilder.create().setExtra("d_state",
						String.valueOf(CopyReadSettings
								.isLinkCopyEnabled())));
		DataStatisticsHelper.recordOpEvent("IF10002",
				EventExtraBuilder.create().setExtra("d_state",
						String.valueOf(CopyReadSettings
								.isTextCopyEnabled())));
		DataStatisticsHelper.recordOpEvent("IF10003",
				EventExtraBuilder.create().setExtra(
						"d_textlimit",
						String.valueOf(CopyReadSettings.getTextLimit())));
	}

}
