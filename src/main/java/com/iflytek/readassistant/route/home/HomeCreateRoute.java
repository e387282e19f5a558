package com.iflytek.readassistant.route.home;

/**
 * 软件首页创建的回调。
 */
public interface HomeCreateRoute {

	/**
	 * 处理app首页创建过程中的一些回调事件
	 */
	void handleHomeCreate();


}
