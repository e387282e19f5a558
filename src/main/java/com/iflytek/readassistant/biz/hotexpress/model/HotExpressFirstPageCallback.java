/*
 * Handles the response to the first-page hot express request sent by
 * HotExpressModelImpl.requestHotExpress. It writes the paging flag and the update count back into
 * the shared model. When the first card carries articles, it replaces the cached card and the
 * helper's article list, then posts a HotExpressEvent on the HOT_EXPRESS bus. An error with code
 * 999998 instead clears the cache and posts the same event.
 */
package com.iflytek.readassistant.biz.hotexpress.model;

import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.biz.hotexpress.event.HotExpressEvent;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.dependency.model.ChapterPage;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 首页数据回调
 * 
 */
final class HotExpressFirstPageCallback implements ResultCallback {

	final HotExpressModelImpl model;
	
	HotExpressFirstPageCallback(HotExpressModelImpl model) {
		this.model = model;
	}
	
	@Override
	public final void onResult(Object result, long time) {
		ChapterPage chapterPage = (ChapterPage) result;
		if (chapterPage == null) {
			Logger.debug("HotExpressModelImpl", "onResult() | result is null");
			return;
		}
		// Set before the content checks below, so even a response without cards still decides
		// whether next-page requests are made.
		model.hasMore = chapterPage.isHasMore();
		
		// The page index reported by the response is what gets passed on as the update count.
		int updateCount = chapterPage.getPageIndex();
		// 增加内容更新个数
		HotExpressCacheHelper.addUpdateCount(updateCount);
		
		List<CardsInfo> cardsInfos = chapterPage.getChapters();
		Logger.debug("HotExpressModelImpl", "onResult() | updateCount = " + updateCount 
				+ ", hasMore = " + model.hasMore + ", cardsInfos = " + cardsInfos);
		if (CollectionUtils.isEmpty(cardsInfos)) {
			return;
		}
		
		CardsInfo cardsInfo = cardsInfos.get(0);
		if (cardsInfo == null) {
			Logger.debug("HotExpressModelImpl", "onResult() | cardsInfo is null");
			return;
		}
		
		// 本次请求成功获取最新数据，更新本地缓存
		List<ArticleInfo> articleInfoList = cardsInfo.getArticleList();
		if (CollectionUtils.isEmpty(articleInfoList)) {
			Logger.debug("HotExpressModelImpl", "onResult() | articleInfoList is null");
			return;
		}
		
		// Reached only when the first card has articles, so an empty or malformed response keeps
		// the previous cache and list.
		model.dataCache.setHotExpressCache(cardsInfo);
		
		// Clearing before adding makes this a replacement rather than an append, and false leaves
		// the current playlist untouched.
		model.readableListHelper.clearArticleInfoList();
		model.readableListHelper.addArticleInfoList(articleInfoList, false);
		
		// 发送热点新闻更新事件
		EventBusManager.getBus(EventBusType.HOT_EXPRESS)
				.post(new HotExpressEvent("0", ""));
	}

	@Override
	public final void onError(String errorCode, String errorDesc, long time) {
		Logger.debug("HotExpressModelImpl", "onError() | errorCode = " + errorCode);
		// Only this code clears the cache; any other error is just logged and the cache stays as
		// it was.
		if ("999998".equals(errorCode)) {
			// 错误码为 999998 时清空本地缓存
			model.dataCache.clearHotExpressCache();
			// 发送热点新闻更新事件
			EventBusManager.getBus(EventBusType.HOT_EXPRESS)
					.post(new HotExpressEvent("0", ""));
		}
	}
	
}
