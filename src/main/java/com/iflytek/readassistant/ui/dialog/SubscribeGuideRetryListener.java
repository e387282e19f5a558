/*
 * Refreshes the guide view's selection state each time the adapter reports that a row's selection
 * changed.
 */
package com.iflytek.readassistant.ui.dialog;

final class SubscribeGuideRetryListener implements SelectionListener {
	final SubscribeGuideView view;

	SubscribeGuideRetryListener(SubscribeGuideView view) {
		this.view = view;
	}

	@Override
	public void onSelectionChanged() {
		view.refreshSelectionState();
	}
}
