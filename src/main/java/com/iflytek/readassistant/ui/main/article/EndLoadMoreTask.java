/*
 * Runnable posted to the main handler that ends the list's load-more state.
 */
package com.iflytek.readassistant.ui.main.article;

/**
 * 结束加载更多状态任务
 */
final class EndLoadMoreTask implements Runnable {
    final ArticleListCallback callback;

    EndLoadMoreTask(ArticleListCallback articleListCallback) {
        super();
        callback = articleListCallback;
    }

    @Override
    public final void run() {
        // The presenter nulls newsListPresenter on destroy, so a late run does nothing.
        if (callback.presenter.newsListPresenter != null) {
            callback.presenter.newsListPresenter.finishLoadMore();
        }
    }
}
