package com.iflytek.readassistant.route.userprofile;

import android.content.Context;

/**
 * 用户账户设置入口
 */
public interface UserProfileRoute {

	/**
	 * 启动用户账户设置界面
	 */
	void startUserProfileActivity(final Context activity);


}
