package com.iflytek.readassistant.ui.main.article;

/**
 * 结束刷新状态任务
 */
final class RefreshContentTask implements Runnable {
    final ArticleListCallback callback;

    RefreshContentTask(ArticleListCallback articleListCallback) {
        super();
        callback = articleListCallback;
    }

    @Override
    public final void run() {
        // Null after the presenter's destroy(); the posted task then does nothing.
        if (callback.presenter.newsListPresenter != null) {
            callback.presenter.newsListPresenter.finishRefresh();
        }
    }
}
