/*
 * Main-thread task posted by ArticleListPullCallback when hasMore is false. It ends the list's
 * pull-up state. It does nothing once the presenter has released its list controller.
 */
package com.iflytek.readassistant.ui.main.explore.detail;

/**
 * 没有更多内容时结束列表的上拉状态
 */
final class ShowNoMoreRunnable implements Runnable {
	final ArticleListPullCallback listCallback;


    ShowNoMoreRunnable(ArticleListPullCallback listCallback) {
		this.listCallback = listCallback;
	}


	public final void run() {
        // listPresenter becomes null after SubscribeDetailPresenter.release, which can happen
        // before this posted task runs.
        if (listCallback.presenter.listPresenter != null) {
            listCallback.presenter.listPresenter.finishRefresh();
        }
    }
}
