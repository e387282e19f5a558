/*
 * Main-thread task that PullRefreshListener posts when no more data is expected; it ends the
 * list's load-more state.
 */
package com.iflytek.readassistant.ui.push;

final class NoMoreRunnable implements Runnable {
	private final PullRefreshListener listener;

	NoMoreRunnable(PullRefreshListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		// The check covers a presenter released between the post and the run, because release sets
		// contentListPresenter to null.
		if (this.listener.presenter.contentListPresenter != null) {
			this.listener.presenter.contentListPresenter.finishLoadMore();
		}
	}
}
