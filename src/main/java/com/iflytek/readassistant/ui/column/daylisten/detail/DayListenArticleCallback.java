/*
 * Receives the article list requested by DayListenArticlePresenter and updates that presenter's
 * list and view. Both callbacks first clear the presenter's requesting flag so loadArticles can
 * send again, and both stop if the list presenter is null. A null result goes to onError. An empty
 * list shows a no-retry error page when the list has no content yet, and is otherwise handled as
 * an error. A non-empty list is saved, reported and replaces the list contents. onError shows a
 * retry error page over an empty list, or a toast over existing content.
 */
package com.iflytek.readassistant.ui.column.daylisten.detail;

import com.iflytek.readassistant.business.data.model2.ArticleDataStore;
import com.iflytek.readassistant.business.reporting.RecommendStatisticsHelper;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

final class DayListenArticleCallback implements ResultCallback<List<CardsInfo>> {

    /**
     * Its requesting flag, listPresenter and view fields are read and written directly.
     */
    final DayListenArticlePresenter presenter;

    DayListenArticleCallback(DayListenArticlePresenter p) {
        presenter = p;
    }

    @Override
    public final void onResult(List<CardsInfo> result, long seq) {
        Logger.d("DayListenArticlePresenter", "onResult() | result = " + result);
        presenter.requesting = false;
        if (presenter.listPresenter == null) {
            Logger.d("DayListenArticlePresenter", "onResult()| list view presenter is null");
            return;
        }
        if (result == null) {
            onError("800002", "数据为空", seq);
        } else {
            if (CollectionUtils.isEmpty(result)) {
                if (presenter.listPresenter.isContentEmpty()) {
                    if (presenter.view != null) {
                        presenter.view.showError(false, "啥文章都木有");
                    }
                } else {
                    onError("800002", "数据为空", seq);
                }
            } else {
                ArticleDataStore.save(result,
                        ArticleDataStore.resolveSourceKey("200004"));

                // 请求结果统计
                RecommendStatisticsHelper.getInstance().articleRequestResult(result);
                // Clearing before adding makes every result replace the list. showSelectedCount
                // runs before addData so the guide title is already set when the guide item is
                // reinserted.
                presenter.listPresenter.clear();
                presenter.listPresenter.showSelectedCount(result.size());
                presenter.listPresenter.addData(result, false);
                if (presenter.view != null) {
                    presenter.view.setLoading(false);
                }
            }
            // Runs for empty and non-empty results. A null result goes through onError instead.
            presenter.listPresenter.cancelLoading();
        }
    }

    @Override
    public final void onError(String errorCode, String errorDesc, long seq) {
        Logger.d("DayListenArticlePresenter", "onError() | errorCode = " + errorCode
                + " , errorDesc = " + errorDesc);
        presenter.requesting = false;
        if (presenter.listPresenter == null) {
            Logger.d("DayListenArticlePresenter", "onError()| list view presenter is null");
            return;
        }
        if (presenter.listPresenter.isContentEmpty()) {
            if (presenter.view != null) {
                presenter.view.showError(true, "获取数据失败，请稍后重试");
            }
        } else {

            if (presenter.view != null) {
                presenter.view.showToast("获取数据失败，请稍后重试");
                presenter.view.setLoading(false);
            }
        }
    }


}
