package com.iflytek.readassistant.biz.explore.news.cache;

import com.iflytek.readassistant.dependency.model.CardsInfo;

import java.util.List;

/**
 * 过滤结果回调接口
 */
public interface FilterCallback {

	/**
	 * 过滤结果
	 * 
	 * @param newsItems
	 *            过滤结果
	 */
	void onResult(List<CardsInfo> newsItems);
}
