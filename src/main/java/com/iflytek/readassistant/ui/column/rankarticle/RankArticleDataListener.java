/*
 * Receives the rank list load result for a RankArticlePresenter and writes it into that
 * presenter's list presenter and view. Both callbacks read the presenter's fields at call time, so
 * if the view or the list presenter is gone, onResult does nothing and onError skips the view.
 */
package com.iflytek.readassistant.ui.column.rankarticle;

import com.iflytek.readassistant.business.errormessage.ErrorMessages;
import com.iflytek.readassistant.business.rank.result.RankArticleResult;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

/** Shows the loaded rank list (or the error) on the rank page. */
final class RankArticleDataListener implements ResultCallback<RankArticleResult> {
    final RankArticlePresenter presenter;

    RankArticleDataListener(RankArticlePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(RankArticleResult result, long id) {
        Logger.debug("RankArticlePresenter", "onResult() result = " + result);
        if (presenter.view == null || presenter.listPresenter == null) {
            return;
        }
        // A null result or an empty card list shows an error without retry and leaves the current
        // list untouched.
        if (result == null || CollectionUtils.isEmpty(result.getCardsList())) {
            presenter.view.showRetryError(false, "啥文章都木有");
            return;
        }
        // The list is cleared first, so a result replaces the old entries instead of being
        // appended to them.
        presenter.listPresenter.getContentList().clear();
        // The result's column info wins; the presenter's own columnInfo is the fallback for the
        // list and the header alike.
        if (result.getColumnInfo() != null) {
            presenter.listPresenter.setColumnInfo(result.getColumnInfo());
        } else {
            presenter.listPresenter.setColumnInfo(presenter.columnInfo);
        }
        presenter.listPresenter.setUpdateTime(result.getUpdateTime());
        presenter.listPresenter.addData(result.getCardsList(), false);
        presenter.view.showColumnInfo(result.getColumnInfo() != null ? result.getColumnInfo() : presenter.columnInfo);
    }

    @Override
    public void onError(String errorCode, String errorDesc, long id) {
        Logger.debug("RankArticlePresenter", "onError() errorCode = " + errorCode);
        if (presenter.view != null) {
            // allowRetry is whatever ErrorMessages.isNotCanceled returns for the error code.
            presenter.view.showRetryError(ErrorMessages.isNotCanceled(errorCode), "获取数据失败，请稍后重试");
        }
    }
}
