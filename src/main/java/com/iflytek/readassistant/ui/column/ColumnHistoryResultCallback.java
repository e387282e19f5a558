/*
 * Applies a column history response to the presenter and its list. A null response goes to
 * onError. An empty page ends paging. A non-empty page is saved, appended, and used to set hasMore
 * and lastTime for the next request. Both result paths end by cancelling the list's loading state.
 * An error shows a full message or a toast, depending on whether the list already has content.
 */
package com.iflytek.readassistant.ui.column;

import com.iflytek.readassistant.business.data.model2.ArticleDataStore;
import com.iflytek.readassistant.business.reporting.RecommendStatisticsHelper;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.dependency.model.ColumnInfo;
import com.iflytek.readassistant.dependency.model.ListenDetail;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

final class ColumnHistoryResultCallback implements ResultCallback<ListenDetail> {
	final ColumnHistoryPresenter presenter;
	 
	
	ColumnHistoryResultCallback(ColumnHistoryPresenter presenter) {
		this.presenter = presenter;
	}
	
	@Override
	public void onResult(ListenDetail responseCardsResult, long flag) {
		Logger.d("ColumnHistoryPresenter", "onResult() | responseCardsResult = "
                + responseCardsResult);
        //列表数据加载presenter为空
        if (presenter.listPresenter == null) {
            Logger.d("ColumnHistoryPresenter", "onResult()| list view presenter is null");
            return;
        }
        //接口返回数据为空
        if (null == responseCardsResult) {
            // A null response is passed to onError with its own code and text, so it is shown like
            // any other failure.
            onError("800002", "数据为空", flag);
            return;
        }

        ColumnInfo columnInfo = responseCardsResult.getFolder();
        //设置栏目信息
        if (null != columnInfo) {
        	// A folder in the response updates the list header; without one, the header keeps its
        	// earlier info.
        	presenter.listPresenter.setColumnInfo(columnInfo);
        }
        //推荐数据结果
        List<CardsInfo> articleList = responseCardsResult.getChapters();
        if (CollectionUtils.isEmpty(articleList)) {
            // An empty page ends paging; the empty message appears only if the list had nothing
            // before, so a later empty page leaves the shown articles alone.
            presenter.hasMore = false;
            if (presenter.listPresenter.isContentEmpty() && presenter.view != null) {
                presenter.view.showMessage(false, "啥文章都木有");
            }
        }else {
        	 if (presenter.view != null) {
        		 // The response folder is passed to the view as is, even when it is null.
        		 presenter.view.setColumnInfo(columnInfo);
        	 }
             // The storage key comes from the presenter's column id, not from the folder in the
             // response.
             String source = ArticleDataStore.resolveSourceKey(
                     presenter.columnInfo == null ? null : presenter.columnInfo.getColumnId());
             for (CardsInfo info : articleList) {
                 // Cards that lack their own column info take the response folder before they are
                 // saved.
                 if (info.getColumnInfo() == null) {
                	 info.setColumnInfo(columnInfo);
                 }
                 ArticleDataStore.saveCard(info, source);
             }
             presenter.listPresenter.addData(articleList, false);
             // hasMore follows the server flag, so a non-empty page can still end paging.
             presenter.hasMore = responseCardsResult.isHasMore();
             // Starting at Long.MAX_VALUE makes the loop keep the smallest update time; for times
             // 300, 100 and 200, lastTime becomes 100.
             long lastUpdateTime = Long.MAX_VALUE;
             //取最早的文章更新时间用于分页
             if (CollectionUtils.isEmpty(articleList))
             {
                 lastUpdateTime = 0;
             } else
             {
                 for (CardsInfo item : articleList)
                 {
                     long articleTime = item.getUpdateTime();
                     lastUpdateTime = articleTime < lastUpdateTime
                             ? articleTime : lastUpdateTime;
                 }
             }
             presenter.lastTime = lastUpdateTime;
             // 统计请求结果
             RecommendStatisticsHelper.getInstance().
             	     articleRequestResult(articleList);
        }
        // Runs for both empty and non-empty pages, so the loading state ends after any page that
        // reaches here.
        presenter.listPresenter.cancelLoading();
	}

	@Override
	public void onError(String errorCode, String errorDesc, long flag) {
		Logger.d("ColumnHistoryPresenter", "onError() | errorCode = " + errorCode
                + " , errorDesc = " + errorDesc);
        if (presenter.listPresenter == null) {
            Logger.d("ColumnHistoryPresenter", "onError()| list view presenter is null");
            return;
        }
        // When nothing is shown yet, the failure replaces the list as an error message; otherwise
        // a toast keeps the loaded articles visible.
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
