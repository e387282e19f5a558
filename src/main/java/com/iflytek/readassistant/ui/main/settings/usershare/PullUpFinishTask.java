/*
 * Runnable that clears the loading state of the presenter's list after a pull-up that had nothing
 * more to load.
 */
package com.iflytek.readassistant.ui.main.settings.usershare;

final class PullUpFinishTask implements Runnable {
	final PullUpListener pullUpListener;

	@Override
	public final void run() {
		pullUpListener.presenter.listViewPresenter.cancelLoading();
	}

	PullUpFinishTask(PullUpListener pullUpListener) {
		this.pullUpListener = pullUpListener;
	}
}
