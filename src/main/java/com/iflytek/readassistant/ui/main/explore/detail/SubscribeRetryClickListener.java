/*
 * Retry click handler for the error view. Each click calls showLoadingState, which shows loading
 * again and calls loadNextPage.
 */
package com.iflytek.readassistant.ui.main.explore.detail;

import android.view.View;

final class SubscribeRetryClickListener implements View.OnClickListener {
	final SubscribeDetailActivity activity;


	SubscribeRetryClickListener(SubscribeDetailActivity activity) {
		this.activity = activity;
	}


	@Override
	public final void onClick(View v) {
		activity.showLoadingState();
	}
}
