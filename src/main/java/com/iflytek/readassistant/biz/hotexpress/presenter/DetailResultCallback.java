/*
 * Receives the theme detail response for HotExpressDetailPresenter and updates its list presenter,
 * paging flag and cursor. A result with chapters saves each card under the resolved theme id, adds
 * the cards to the list and takes the smallest first-article sort as the cursor for the next
 * loadPage call. An empty result ends paging. Null results and errors both go through onError,
 * which shows a full message when the list is empty and a toast otherwise. Every path past the
 * null-presenter check ends by cancelling the loading state.
 */
package com.iflytek.readassistant.biz.hotexpress.presenter;

import com.iflytek.readassistant.business.data.model2.ArticleDataStore;
import com.iflytek.readassistant.business.reporting.RecommendStatisticsHelper;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.dependency.model.ListenDetail;
import com.iflytek.readassistant.dependency.base.model.theme.ReadConfig;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 接口返回回调
 * 
 */
final class DetailResultCallback implements ResultCallback<ListenDetail> {
	final HotExpressDetailPresenter presenter;

	DetailResultCallback(HotExpressDetailPresenter presenter) {
		this.presenter = presenter;
	}
	
	@Override
	public final void onResult(ListenDetail result, long flag) {
		Logger.debug("HotExpressDetailPresenter", "onResult() | responseCardsResult = " + result);
		// A released presenter has listPresenter set to null, so late responses stop here.
		if (presenter.listPresenter == null) {
			Logger.debug("HotExpressDetailPresenter", "onResult()| list view presenter is null");
			return;
		}
		if (result == null) {
			// Routes a null body to the same error display as a failed request.
			onError("800002", "数据为空", flag);
			return;
		}
		
		// 主题说明
		ReadConfig themeInfo = result.getReadConfig();
		if (themeInfo != null) {
			presenter.listPresenter.setThemeInfo(themeInfo);
		}
		
		// 文章列表
		List<CardsInfo> cardsInfoList = result.getChapters();
		if (CollectionUtils.isEmpty(cardsInfoList)) {
			// No chapters means no further pages; the empty-content message shows only if nothing
			// was loaded earlier.
			presenter.hasMore = false;
			
			if (presenter.listPresenter.isContentEmpty() && presenter.view != null) {
				presenter.view.showMessage(false, "啥文章都木有");
			}
		} else {
			if (presenter.view != null) {
				presenter.view.showThemeInfo(themeInfo);
			}
			
			String themeId = themeInfo == null ? null : themeInfo.getId();
			String resolvedThemeId = ArticleDataStore.resolveThemeId(themeId);
			for (CardsInfo cardsInfo : cardsInfoList) {
				ArticleDataStore.saveCard(cardsInfo, resolvedThemeId);
			}
			
			// 数据回调通知到页面
			presenter.listPresenter.addData(cardsInfoList, false);
			
			presenter.hasMore = result.isHasMore();
			// Reset before the scan, which then overwrites it.
			presenter.lastCursor = 0;
			if (!CollectionUtils.isEmpty(cardsInfoList)) {
				// 取全部文章中最小的 sort 值作为游标
				long cursor = Long.MAX_VALUE;
				// Example: first-article sorts of 300, 250 and 280 give a cursor of 250; if no
				// card has a first article, the cursor stays Long.MAX_VALUE.
				for (CardsInfo cardsInfo : cardsInfoList) {
					if (cardsInfo != null) {
						ArticleInfo articleInfo = cardsInfo.getFirstArticle();
						if (articleInfo != null) {
							long id = articleInfo.getSort();
							cursor = (cursor <= id ? cursor : id);
						}
					}
				}
				presenter.lastCursor = cursor;
			}
			
			// 记录推荐统计的请求结果
			RecommendStatisticsHelper.getInstance().articleRequestResult(cardsInfoList);	
		}
		
		presenter.listPresenter.cancelLoading();
	}

	@Override
	public final void onError(String errorCode, String errorDesc, long flag) {
		Logger.debug("HotExpressDetailPresenter", "onError() | errorCode = " + errorCode + " , errorDesc = " + errorDesc);
		if (presenter.listPresenter == null) {
			Logger.debug("HotExpressDetailPresenter", "onError()| list view presenter is null");
			return;
		}
		
		// An empty list gets a full message with the finish flag set to true; when content is
		// already shown, a toast keeps that content visible.
		if (presenter.listPresenter.isContentEmpty()) {
			if (presenter.view != null) {
				presenter.view.showMessage(true, "获取数据失败，请稍后重试");
			}
		} else {
			presenter.showToast("获取数据失败，请稍后重试");
		}
		
		presenter.listPresenter.cancelLoading();
	}
}
