/*
 * Main-thread task posted when no more history exists; it ends the list's loading state unless
 * onDetach has already cleared the list presenter.
 */
package com.iflytek.readassistant.ui.column;

final class ColumnHistoryNoMoreTask implements Runnable {

	final ColumnHistoryLoadListener listener;
	
	ColumnHistoryNoMoreTask(ColumnHistoryLoadListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void run() {
        if (listener.presenter.listPresenter != null) {
            listener.presenter.listPresenter.cancelLoading();
        }
	}
}
