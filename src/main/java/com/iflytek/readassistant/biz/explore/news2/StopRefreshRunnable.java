/*
 * Posted to the main thread when a pull-down finds no network. It ends the refresh indicator
 * unless the presenter has already been destroyed.
 */
package com.iflytek.readassistant.biz.explore.news2;

/**
 * 结束刷新runnable
 */
final class StopRefreshRunnable implements Runnable {

	final NewsContentListener listener;

	StopRefreshRunnable(NewsContentListener listener) {
		this.listener = listener;
	}

	/**
	 * 结束刷新
	 */
	@Override
	public final void run() {
		if (this.listener.presenter.listView != null) {
			this.listener.presenter.listView.finishRefresh();
		}
	}
}
