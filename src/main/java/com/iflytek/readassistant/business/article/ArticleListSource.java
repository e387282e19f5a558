package com.iflytek.readassistant.business.article;

import com.iflytek.readassistant.dependency.model.CardsInfo;

import java.util.List;

/**
 * Callers pass 1 to refresh and 2 to page further.
 */
public interface ArticleListSource {
	
	/**
	 * 拉取文章列表
	 * @param direction 拉取方向，1 为刷新，2 为从上次记录的游标继续拉取
	 */
	public void requestArticles(int direction);
	
	/**
	 * 获取文章列表
	 */
	public List<CardsInfo> getArticles();
}
