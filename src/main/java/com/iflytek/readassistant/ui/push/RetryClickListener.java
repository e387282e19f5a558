/*
 * Retry handler for the activity's error view; a tap reruns refreshData, which shows loading and
 * asks the presenter for data again.
 */
package com.iflytek.readassistant.ui.push;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
	private final PushHistoryActivity activity;

	RetryClickListener(PushHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.refreshData();
	}
}
