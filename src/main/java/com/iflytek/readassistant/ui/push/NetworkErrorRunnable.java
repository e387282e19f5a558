/*
 * Main-thread task that PullRefreshListener posts when a pull-up finds no network. It ends the
 * list's load-more state through the presenter's list presenter.
 */
package com.iflytek.readassistant.ui.push;

final class NetworkErrorRunnable implements Runnable {
	private final PullRefreshListener listener;

	NetworkErrorRunnable(PullRefreshListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		this.listener.presenter.contentListPresenter.finishLoadMore();
	}
}
