/*
 * Runnable that clears the presenter list's loading state after a pull-up was refused because the
 * network was down.
 */
package com.iflytek.readassistant.ui.main.settings.usershare;

final class PullUpRetryTask implements Runnable {
	final PullUpListener pullUpListener;

	@Override
	public final void run() {
		pullUpListener.presenter.listViewPresenter.cancelLoading();
	}

	PullUpRetryTask(PullUpListener pullUpListener) {
		this.pullUpListener = pullUpListener;
	}
}
