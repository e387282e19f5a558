package com.iflytek.readassistant.route.startup;

/**
 * 应用启动加载类。
 */
public interface StartupRoute {

	/**
	 * 进行必要的初始化。
	 */
	void init();


}
