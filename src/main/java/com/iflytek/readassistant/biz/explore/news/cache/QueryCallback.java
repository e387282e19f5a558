package com.iflytek.readassistant.biz.explore.news.cache;

import com.iflytek.readassistant.dependency.model.CardsInfo;

import java.util.List;

/**
 * 查询缓存的回调接口
 */
public interface QueryCallback {

	/**
	 * 查询结果
	 * 
	 * @param newsItems
	 *            查询缓存的结果
	 */
	void onResult(List<CardsInfo> newsItems);
}
