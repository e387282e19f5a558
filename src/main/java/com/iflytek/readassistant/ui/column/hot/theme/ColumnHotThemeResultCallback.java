/*
 * Turns one page of theme articles from the server into list content and paging state on
 * ColumnHotThemePresenter. On success it saves the cards, tags each one with the presenter's
 * theme, adds them to the list, and sets hasMore, lastCursor and minTime for the next request. On
 * failure it either shows a full-screen error or keeps the current list and shows a toast.
 */
package com.iflytek.readassistant.ui.column.hot.theme;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.business.data.model2.ArticleDataStore;
import com.iflytek.readassistant.business.errormessage.ErrorMessages;
import com.iflytek.readassistant.business.reporting.RecommendStatisticsHelper;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.dependency.model.ListenDetail;
import com.iflytek.readassistant.dependency.base.model.theme.ReadConfig;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.toast.ToastUtils;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

final class ColumnHotThemeResultCallback implements ResultCallback {
    final ColumnHotThemePresenter presenter;

    ColumnHotThemeResultCallback(ColumnHotThemePresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public final void onResult(Object responseData, long timeCost) {
        ListenDetail responseCardsResult = (ListenDetail) responseData;
        Logger.debug("ColumnHotThemeDetailPresenter", "onResult() | responseCardsResult = " + responseCardsResult);
        // A null result or a released presenter ends here without touching the view.
        if (responseCardsResult == null) {
            Logger.debug("ColumnHotThemeDetailPresenter", "onResult()| result is null");
        } else if (this.presenter.listPresenter == null) {
            Logger.debug("ColumnHotThemeDetailPresenter", "onResult()| list view presenter is null");
        } else {
            List<CardsInfo> cardsInfoList = responseCardsResult.getChapters();

            if (CollectionUtils.isEmpty(cardsInfoList)) {
                Logger.debug("ColumnHotThemeDetailPresenter", "onResult() | cardsInfoList is null");
                // An empty page while nothing is listed yet becomes a no-retry empty message, and
                // the rest is skipped. An empty later page carries on, so the list is still
                // refreshed.
                if (this.presenter.callback != null && this.presenter.listPresenter.isContentEmpty()) {
                    this.presenter.callback.showError(false, "啥文章都木有");
                    return;
                }
                this.presenter.hasMore=false;
            }


            ArticleDataStore.save(cardsInfoList, ArticleDataStore.resolveThemeId(this.presenter.themeInfo == null ? null : this.presenter.themeInfo.getId()));
            RecommendStatisticsHelper.getInstance().articleRequestResult(cardsInfoList);
            // This is checked before addData, so the toast fires only when cards arrive into a
            // list that was empty.
            if (!CollectionUtils.isEmpty(cardsInfoList) && this.presenter.listPresenter.isContentEmpty()) {
                ToastUtils.showToast(ReadAssistantApp.getAppContext(), "已显示最新文章");
            }
            if (this.presenter.callback != null) {
                this.presenter.callback.showList();
            }
            if (!CollectionUtils.isEmpty(cardsInfoList)) {
                // Every card shares one single-element list holding the presenter's theme.
                List<ReadConfig> themeInfoList = new ArrayList<>();
                themeInfoList.add(this.presenter.themeInfo);
                for (CardsInfo card : cardsInfoList) {
                    card.setThemeInfoList(themeInfoList);
                }
            }
            ThemeDetailArticleListViewPresenter.refreshThemeInfoView(this.presenter.themeInfo);
            this.presenter.listPresenter.addData(cardsInfoList, false);
            this.presenter.hasMore = responseCardsResult.isHasMore();
            // The cursor is the last card's last article time, or 0 when the page is empty or its
            // last card is null.
            this.presenter.lastCursor = CollectionUtils.isEmpty(cardsInfoList) ? 0 : cardsInfoList.get(cardsInfoList.size() - 1) == null ? 0 : cardsInfoList.get(cardsInfoList.size() - 1).getLastArticleTime();
            // minTime is the smallest min article time across the page; for example, cards with
            // 500 and 300 give 300. An empty page leaves Long.MAX_VALUE.
            long minTime = Long.MAX_VALUE;
            if (!CollectionUtils.isEmpty(cardsInfoList)) {
                for (CardsInfo card2 : cardsInfoList) {
                    long minTime2 = card2.getMinArticleTime();
                    if (minTime > minTime2) {
                        minTime = minTime2;
                    }
                }
            }
            this.presenter.minTime = minTime;
            this.presenter.listPresenter.refresh();
        }
    }

    @Override
    public final void onError(String errorCode, String errorDesc, long timeCost) {
        Logger.debug("ColumnHotThemeDetailPresenter", "onError() | errorCode = " + errorCode + " , errorDesc = " + errorDesc);
        if (this.presenter.listPresenter == null) {
            Logger.debug("ColumnHotThemeDetailPresenter", "onError()| list view presenter is null");
        } else if (this.presenter.callback == null || !this.presenter.listPresenter.isContentEmpty()) {
            this.presenter.listPresenter.refresh();
            ToastUtils.showToast(ReadAssistantApp.getAppContext(), "数据加载失败");
        } else {
            // Otherwise the empty screen shows an error. Retry is offered as
            // ErrorMessages.isNotCanceled decides, and the code 999998 picks a different message
            // from the generic one.
            this.presenter.callback.showError(ErrorMessages.isNotCanceled(errorCode), "999998".equals(errorCode) ? "数据升级中，敬请期待" : "获取数据失败，请稍后重试");
        }
    }
}
