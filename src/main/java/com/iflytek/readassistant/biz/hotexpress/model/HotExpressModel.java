package com.iflytek.readassistant.biz.hotexpress.model;

import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.dependency.base.model.BaseModel;

/**
 * 热点新闻数据 model 抽象
 * 
 */
public interface HotExpressModel extends BaseModel{
	/**
	 * 方法说明：获取热点新闻数据，用于列表加载
	 */
	CardsInfo getHotExpressCard();

	/**
	 * 方法说明：获取内容更新个数
	 */
	int getUpdateCount();

	/**
	 * 方法说明：请求热点新闻推送数据
	 * <br>获得新数据后，需要更新本地缓存
	 */
	void requestHotExpress();

}
