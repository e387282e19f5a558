/*
 * Runs on the main handler after a pull-up without network and stops the list's loading state
 * unless the list presenter was released.
 */
package com.iflytek.readassistant.biz.hotexpress.presenter;

final class PullUpNetworkErrorTask implements Runnable {
	final PullUpListener listener;
	
	PullUpNetworkErrorTask(PullUpListener listener) {
		this.listener = listener;
	}
	
	@Override
	public final void run() {
		if (listener.presenter.listPresenter != null) {
			listener.presenter.listPresenter.cancelLoading();
		}
	}
}
