/*
 * Handles the response to a next-page request sent from
 * HotExpressModelImpl.onEventBackgroundThread. It releases the model's requesting guard, stores
 * the new hasMore flag and appends the first card's articles to the helper with a playlist
 * refresh. The cache is left untouched here.
 */
package com.iflytek.readassistant.biz.hotexpress.model;

import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.dependency.model.ChapterPage;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 更多数据回调
 * 
 */
final class HotExpressMoreCallback implements ResultCallback {

	final HotExpressModelImpl model;
	
	HotExpressMoreCallback(HotExpressModelImpl model) {
		this.model = model;
	}
	
	@Override
	public final void onResult(Object result, long time) {
		ChapterPage chapterPage = (ChapterPage) result;
		// Cleared before any check, so even a null or empty response lets a later
		// ReadableChangedEvent try again.
		this.model.requesting = false;
		if (chapterPage == null) {
			Logger.debug("HotExpressModelImpl", "onResult() | result is null");
			return;
		}
		this.model.hasMore = chapterPage.isHasMore();
		
		List<CardsInfo> cardsInfos = chapterPage.getChapters();
		Logger.debug("HotExpressModelImpl", "onResult() | hasMore = " + model.hasMore 
				+ ", cardsInfos = " + cardsInfos);
		if (CollectionUtils.isEmpty(cardsInfos)) {
			return;
		}
		
		CardsInfo cardsInfo = cardsInfos.get(0);
		if (cardsInfo == null) {
			return;
		}
		
		// True makes the helper rebuild the playlist if hot express is being broadcast; a null or
		// empty article list is ignored by the helper.
		this.model.readableListHelper.addArticleInfoList(cardsInfo.getArticleList(), true);
	}

	@Override
	public final void onError(String errorCode, String errorDesc, long time) {
		Logger.debug("HotExpressModelImpl", "onError() | s = " + errorCode + ", s1 = " + errorDesc);
		// Clearing on error too keeps one failed request from blocking all later paging.
		this.model.requesting = false;
	}
	
}
