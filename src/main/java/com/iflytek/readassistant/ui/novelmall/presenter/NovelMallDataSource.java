/*
 * Read access to the two book lists that the section list checks when it lays out its sections.
 */
package com.iflytek.readassistant.ui.novelmall.presenter;

import com.iflytek.readassistant.dependency.model.CardsInfo;

import java.util.List;

public interface NovelMallDataSource {
	
	/**
	 * 获取热门推荐书籍数据列表
	 */
	List<CardsInfo> getHotBooks();
	/**
	 * 获取经典书籍数据列表
	 */
	List<CardsInfo> getRecommendBooks();
}
