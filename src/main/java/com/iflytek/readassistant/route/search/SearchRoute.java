package com.iflytek.readassistant.route.search;

import android.content.Context;

/**
 * 搜索模块接口
 */
public interface SearchRoute {
	/**
	 * 启动搜索网页
	 */
    void startSearchWebActivity(Context activity,String url);

	/**
	 * 设置默认搜索引擎
	 */
	void setSearchWebEngine(String webReplaceUrl);
}
