/*
 * Receives the column info result requested by RecommendFragmentPresenter and stores a non-empty
 * list in the shared ColumnInfoCache. RecommendListPresenter checks that cache to decide whether
 * to show its type-16 header item. Errors are only logged, leaving the cache as it was.
 */
package com.iflytek.readassistant.biz.explore.news2;

import com.iflytek.readassistant.business.column.ColumnInfoCache;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * Raw ResultCallback, so the result arrives as Object and is cast to List.
 */
final class ColumnInfosListener implements ResultCallback {
    final RecommendFragmentPresenter presenter;

    ColumnInfosListener(RecommendFragmentPresenter recommendfragmentpresenter) {
        super();
        presenter = recommendfragmentpresenter;
    }

    @Override
    public final void onResult(Object obj, long l) {
        List list = (List) obj;
        Logger.debug("RecommendFragmentPresenterV2", (new StringBuilder("ColumnInfosRequestListener | onResult()")).append(list).toString());
        // An empty result keeps the previously cached columns in place.
        if (!CollectionUtils.isEmpty(list)) {
            ColumnInfoCache.getInstance().setColumnInfos(list);
        }
    }

    @Override
    public final void onError(String s, String s1, long l) {
        Logger.debug("RecommendFragmentPresenterV2", (new StringBuilder("ColumnInfosRequestListener | onError() ")).append(s).toString());
    }
}
