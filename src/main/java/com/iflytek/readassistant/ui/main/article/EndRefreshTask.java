/*
 * Runnable posted when a pull-up finds no network; it ends the list's load-more state through
 * finishLoadMore.
 */
package com.iflytek.readassistant.ui.main.article;

/**
 * 加载失败恢复任务
 */
final class EndRefreshTask implements Runnable {
    final ArticleListCallback callback;

    EndRefreshTask(ArticleListCallback articleListCallback) {
        super();
        callback = articleListCallback;
    }

    @Override
    public final void run() {
        // Skipped once destroy has nulled newsListPresenter.
        if (callback.presenter.newsListPresenter != null) {
            callback.presenter.newsListPresenter.finishLoadMore();
        }
    }
}
