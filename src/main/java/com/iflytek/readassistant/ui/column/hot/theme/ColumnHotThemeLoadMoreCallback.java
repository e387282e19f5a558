/*
 * Handles list gestures for the theme detail screen. Pull-down is ignored. Pull-up requests the
 * next page from the presenter, or, when there is nothing more or no network, shows a toast and
 * schedules a list refresh.
 */
package com.iflytek.readassistant.ui.column.hot.theme;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.base.contentlist.listener.ContentListListener;
import com.iflytek.readassistant.ui.main.article.model.ArticleSourceType;
import com.iflytek.ys.core.util.toast.ToastUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.net.NetworkUtils;
import com.iflytek.ys.core.thread.ThreadManager;

final class ColumnHotThemeLoadMoreCallback implements ContentListListener<ArticleSourceType> {
    final ColumnHotThemePresenter presenter;

    ColumnHotThemeLoadMoreCallback(ColumnHotThemePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onPullDown(boolean isRefresh) {
    }

    @Override
    public final void onPullUp() {
        Logger.debug("ColumnHotThemeDetailPresenter", "onPullUp() hasMore= " + this.presenter.hasMore);
        // listPresenter is null after the presenter is released, so a late pull-up only logs.
        if (this.presenter.listPresenter == null) {
            Logger.debug("ColumnHotThemeDetailPresenter", "onPullUp()| list view presenter is null");
        } else if (!this.presenter.hasMore) {
            ToastUtils.showToast(ReadAssistantApp.getAppContext(), "没有更多了呢");
            // The refresh is posted to the main handler, so it runs after onPullUp returns rather
            // than inside it.
            ThreadManager.getMainHandler().post(new ColumnHotThemePullUpTask(this));
        } else if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(ReadAssistantApp.getAppContext(), "网络未连接");
            ThreadManager.getMainHandler().post(new ColumnHotThemeNetworkRetryTask(this));
        } else {
            this.presenter.requestPage();
        }
    }
}
