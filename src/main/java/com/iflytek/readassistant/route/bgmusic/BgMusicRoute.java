package com.iflytek.readassistant.route.bgmusic;

import android.content.Context;

/**
 * 背景音乐显示接口
 */
public interface BgMusicRoute {

	/**
	 * 显示背景音乐设置对话框
	 *
	 * @param activity 和该对话框的内容绑定的activity
	 */
	void showBgMusicDialog(Context activity);


}
