/*
 * Main-thread task posted by ArticleListPullCallback when no network is available. It ends the
 * list's pull-up state through the presenter's list controller.
 */
package com.iflytek.readassistant.ui.main.explore.detail;

/**
 * 网络未连接时结束列表的上拉状态
 */
final class ShowNoNetworkRunnable implements Runnable {
	final ArticleListPullCallback listCallback;


    ShowNoNetworkRunnable(ArticleListPullCallback listCallback) {
		this.listCallback = listCallback;
	}


	public final void run() {
        listCallback.presenter.listPresenter.finishRefresh();
	}
}
