/*
 * Handles the server reply for one page of subscription articles. On success it checks for an
 * empty batch, saves the cards under a per-account parent tag, records statistics, shows the list,
 * refreshes the header card and appends the data. It then updates hasMore, pageType and lastCursor
 * on the presenter and ends the loading state. On error it shows a full-page error while the list
 * is empty, and otherwise a toast plus finishRefresh.
 */
package com.iflytek.readassistant.ui.main.explore.detail;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.business.data.model2.ArticleDataStore;
import com.iflytek.readassistant.business.errormessage.ErrorMessages;
import com.iflytek.readassistant.business.reporting.RecommendStatisticsHelper;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.dependency.model.ListenDetail;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.toast.ToastUtils;

import java.util.List;

/**
 * 卡片数据向服务器拉取请求的回调
 */
final class SubscribeDetailRequestCallback implements ResultCallback {
    final SubscribeDetailPresenter presenter;


    SubscribeDetailRequestCallback(SubscribeDetailPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    @SuppressWarnings("unchecked")
    public final void onResult(Object object, long bizId) {
        // The raw ResultCallback hands over an Object, which is cast directly to ListenDetail.
        ListenDetail responseCardsResult = (ListenDetail) object;

        Logger.debug("SubscribeDetailPresenter", "onResult() | responseCardsResult = " + responseCardsResult);
        // A null result or a released presenter ends handling here, before any state is touched.
        if (null == responseCardsResult) {
            Logger.debug("SubscribeDetailPresenter", "onResult()| result is null");
            return;
        }
        if (null == presenter.listPresenter) {
            Logger.debug("SubscribeDetailPresenter", "onResult()| list view presenter is null");
            return;
        }

        /*
         * 服务器正常返回数据，检查数据的合法性
         */
        List<CardsInfo> cardsInfoList = responseCardsResult.getChapters();
        // 在没有数据时，通知上层使用者
        if (CollectionUtils.isEmpty(cardsInfoList)) {
            Logger.debug("SubscribeDetailPresenter", "onResult() | cardsInfoList is null");
            if (presenter.callback != null) {
                // A full-page empty state with no retry is used only when the list has no content
                // yet. With items already loaded, the user stays on the list.
                if (presenter.listPresenter.isContentEmpty()) {

                    // 有卡片数据时，停留在卡片界面，不提示空页面。
                    presenter.callback.showError(
                            false,//显示为不用重试状态
                            "啥文章都木有");

                    // getPosition returns the SubscribeInfo passed to updateSubscribeInfo, so the
                    // header is rebound even when the page is empty.
                    if (null != responseCardsResult.getPosition()) {
                        presenter.callback.updateSubscribeInfo(responseCardsResult.getPosition());
                    }
                    return;
                }
            }

            // 修改标志位，表示没有数据了
            presenter.hasMore = false;
        }

        // Example: id "42" gives parent tag "sub_42". A null or empty id gives a null tag.
        String subscribeId = presenter.subscribeInfo == null ? null : presenter.subscribeInfo.getId();
        String parentTag = StringUtils.isEmpty((CharSequence) subscribeId) ?
                null : "sub_" + subscribeId;
        ArticleDataStore.save(cardsInfoList, parentTag);

        // 统计请求情况
        RecommendStatisticsHelper.getInstance().articleRequestResult(cardsInfoList);
        // 通知回调目标
        if (null != presenter.callback) {
            // showArticleList hides both the error view and the header layout before the new cards
            // are added.
            presenter.callback.showArticleList();
        }

        // 刷新公众号信息
        SubscribeArticleListPresenter.refreshSubscribeInfo(responseCardsResult.getPosition());

        // 添加返回的内容卡片，自动刷新界面显示
        presenter.listPresenter.addData(cardsInfoList, false);

        // 设定是否有更多数据
        presenter.hasMore = responseCardsResult.isHasMore();

        // 更新页面类型
        presenter.pageType = "2";

        // 更新当前的游标
        long cursor = Long.MAX_VALUE;
        // Example: cards with minimum times 500, 300 and 800 give cursor 300. An empty list leaves
        // the cursor at Long.MAX_VALUE.
        if (!CollectionUtils.isEmpty(cardsInfoList)) {
            for (CardsInfo card : cardsInfoList) {
                long time = card.getMinArticleTime();
                cursor = cursor > time ? time : cursor;
            }
        }
        presenter.lastCursor = cursor;

        // 通知界面刷新
        presenter.listPresenter.finishRefresh();
    }

    /**
     * A released presenter, where listPresenter is null, ends error handling before any view
     * change.
     */
    @Override
    public final void onError(String code, String desc, long bizId) {
        Logger.debug("SubscribeDetailPresenter", "onError() | errorCode = " + code + " , errorDesc = " + desc);

        if (null == presenter.listPresenter) {
            Logger.debug("SubscribeDetailPresenter", "onError()| list view presenter is null");
            return;
        }

        // 向上层通知错误显示，自己显示的时候显示“无内容”主界面
        if (presenter.callback != null) {
            // With an empty list, the page switches to the error state. Code 999998 selects a
            // different hint, and a retry is offered when ErrorMessages.isNotCanceled returns true
            // for the code.
            if (presenter.listPresenter.isContentEmpty()) {
                //有卡片数据时，停留在卡片界面，不提示空页面。

                String hint = "999998".equals(code) ?
                        "数据升级中，敬请期待" : "获取文章失败，点击页面重试";
                presenter.callback.showError(
                        ErrorMessages.isNotCanceled(code),
                        hint);

                return;
            }
        }

        /*
		 * 主动收起刷新视图
		 */
        presenter.listPresenter.finishRefresh();
        // 对于数据拉取的错误，使用Toast进行提示
        ToastUtils.show(ReadAssistantApp.getAppContext(), "数据加载失败");
    }
}
