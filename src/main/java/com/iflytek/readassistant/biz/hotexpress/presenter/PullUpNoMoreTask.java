/*
 * Runs on the main handler after a pull-up with no more data and stops the list's loading state,
 * skipping this once the list presenter is released.
 */
package com.iflytek.readassistant.biz.hotexpress.presenter;

final class PullUpNoMoreTask implements Runnable {
	final PullUpListener listener;
	
	PullUpNoMoreTask(PullUpListener listener) {
		this.listener = listener;
	}
	
	@Override
	public final void run() {
		if (listener.presenter.listPresenter != null) {
			listener.presenter.listPresenter.cancelLoading();
		}
	}
}
