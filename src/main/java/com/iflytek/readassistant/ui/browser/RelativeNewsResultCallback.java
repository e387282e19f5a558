/*
 * Receives the related-articles response for RelativeNewsPresenter and updates its shared state
 * directly. Any result clears the in-flight flag and marks loading as done. A non-empty chapter
 * list is saved, reported to recommendation statistics, cached on the presenter, and shown if
 * display was already requested. Errors only clear the in-flight flag, so a later request may
 * retry.
 */
package com.iflytek.readassistant.ui.browser;

import com.iflytek.readassistant.business.data.model2.ArticleDataStore;
import com.iflytek.readassistant.business.reporting.RecommendStatisticsHelper;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.dependency.model.ListenDetail;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;

import java.util.List;

final class RelativeNewsResultCallback implements ResultCallback<ListenDetail> {
    final RelativeNewsPresenter presenter;

    RelativeNewsResultCallback(RelativeNewsPresenter relativeNewsPresenter) {
        presenter = relativeNewsPresenter;
    }

    @Override
    public void onResult(ListenDetail result, long requestDuration) {
        Logger.d("RelativeNewsPresenter", "onResult() | result = " + result);
        presenter.isRequesting = false;
        // Set before the null check, so even a null response blocks later requests.
        presenter.hasLoaded = true;
        if (result == null) {
            return;
        }

        List<CardsInfo> detailChapters = result.getChapters();
        if (!CollectionUtils.isEmpty(detailChapters)) {
            String articleId = presenter.browserData == null ? null : presenter.browserData.getId();
            // The store key gets a prefix: article id 123 becomes relative_123, and an empty id
            // gives a null key.
            String prefixedId = StringUtils.isEmpty(articleId) ? null : ("relative_" + articleId);
            ArticleDataStore.save(detailChapters, prefixedId);
            RecommendStatisticsHelper.getInstance().articleRequestResult(detailChapters);
            presenter.relativeNews = detailChapters;
            if (presenter.displayRequested && presenter.view != null) {
                presenter.view.showNews(presenter.relativeNews);
            }
        }
    }

    @Override
    public void onError(String errorCode, String errorDesc, long requestDuration) {
        Logger.d("RelativeNewsPresenter", "onError() | error = " + errorCode);
        presenter.isRequesting = false;

    }
}
