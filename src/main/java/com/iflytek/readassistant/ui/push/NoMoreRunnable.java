package com.iflytek.readassistant.ui.push;

final class NoMoreRunnable implements Runnable {
	private final PullRefreshListener listener;

	NoMoreRunnable(PullRefreshListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		// Requires contentListPresenter to still be non-null when this runs.
		this.listener.presenter.contentListPresenter.finishLoadMore();
	}
}
