/*
 * Uploads the copy-read and push setting states once per stored flag. Each task runs while its
 * FLYSETTING flag reads true, and the flag is then written false.
 */
package com.iflytek.readassistant.ui.copy;

import com.iflytek.ys.core.settings.SettingsManager;

/**
 * 同步划词朗读设置
 * 
 */
public final class CopyReadSettingSync {

	/**
	 * 上传划词朗读和推送设置状态
	 */
	public static void syncSettings() {
		uploadOnce("com.iflytek.readassistant.bookreader.KEY_UPLOAD_COPY_READ_SETTING_STATE",
				new CopyReadSettingUploadTask());
		uploadOnce("com.iflytek.readassistant.bookreader.KEY_UPLOAD_PUSH_SETTING_STATE", new PushSettingUploadTask());
	}

	/**
	 * 每个key对应的任务只执行一次
	 * 
	 * @param key
	 * @param task
	 */
	private static void uploadOnce(String key, Runnable task) {
		// A missing key counts as true, so the first call runs the task. The flag is cleared only
		// after run() returns, so a task that throws runs again on the next sync.
		if (SettingsManager.getSettings("FLYSETTING").getBoolean(key, true)) {
			task.run();
			SettingsManager.getSettings("FLYSETTING").putBoolean(key, false);
		}
	}

}
