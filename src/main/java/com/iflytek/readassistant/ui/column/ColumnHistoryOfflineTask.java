/*
 * Main-thread task posted when paging is tried offline; it ends the list's loading state unless
 * onDetach has already cleared the list presenter.
 */
package com.iflytek.readassistant.ui.column;

final class ColumnHistoryOfflineTask implements Runnable {

	final ColumnHistoryLoadListener listener;
	
	ColumnHistoryOfflineTask(ColumnHistoryLoadListener listener) {
		this.listener = listener;
	}
	@Override
	public void run() {
        if (listener.presenter.listPresenter != null) {
            listener.presenter.listPresenter.cancelLoading();
        }
	}

}
