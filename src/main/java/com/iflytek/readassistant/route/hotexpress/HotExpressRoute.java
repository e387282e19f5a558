package com.iflytek.readassistant.route.hotexpress;

import android.content.Context;
import android.view.View;

/**
 * 热点快讯入口。
 */
public interface HotExpressRoute {

	/**
	 * 初始化。
	 */
	void init();

	/**
	 * 创建热点快讯入口视图。
	 *
	 * @return 热点快讯入口视图
	 */
	View createHotExpressEntryView(Context context);

	/**
	 * 判断该View是否为热点快讯入口视图
	 *
	 * @param view view
	 * @return boolean
	 */
	boolean isHotExpressEntryView(View view);

	/**
	 * 刷新入口数据。
	 */
	void refreshData(Context context, View hotExpressView);


}
