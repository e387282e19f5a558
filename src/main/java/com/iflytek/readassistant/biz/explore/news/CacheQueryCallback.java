package com.iflytek.readassistant.biz.explore.news;

import com.iflytek.readassistant.biz.explore.news.cache.QueryCallback;
import com.iflytek.readassistant.biz.explore.newslist.NewsListEvent;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.dependency.model.LoadDirection;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 查询缓存监听
 */

 final class CacheQueryCallback implements QueryCallback {

	 final NewsModelImpl model;
	 final String channelId;
	 final LoadDirection direction;
	 final List templates;

	CacheQueryCallback(NewsModelImpl model, String channelId, LoadDirection direction, List templates) {
	    this.model=model;
	    this.channelId=channelId;
	    this.direction=direction;
	    this.templates=templates;
	}

	@Override
	public final void onResult(List<CardsInfo> cacheList) {
		Logger.debug("NewsModelImpl", "onQueryFinish channelId = " + channelId + " cacheList size = "
				+ cacheList);
		// Any non-null result, even an empty list, is posted as cached data and no network request
		// is made. Only null triggers the request, which still passes sendRequest's in-flight and
		// network checks.
		if (cacheList != null) {//缓存不为空，则发送新闻数据事件
			NewsListEvent event = new NewsListEvent("000000", "get cache", channelId, direction);
			event.setNewsSize(cacheList.size());
			event.setNewsList(cacheList);
			event.markCached();
			EventBusManager.getBus(EventBusType.EXPLORE).post(event);
		} else {//查询完毕，但缓存为空
			model.sendRequest(channelId, direction, templates);
		}
	}
}
