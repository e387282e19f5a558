/*
 * Turns presenter reports into view changes on SubscribeDetailActivity. Each state toggles the
 * same three views: the article list, the header info layout and the error view. The error states
 * attach the activity's retry listener to the error view when a retry is allowed.
 * updateSubscribeInfo rebinds the header view and ignores null.
 */
package com.iflytek.readassistant.ui.main.explore.detail;

import android.view.View;

import com.iflytek.readassistant.dependency.model.SubscribeInfo;
import com.iflytek.ys.core.util.log.Logger;

final class SubscribeDetailCallbackImpl implements SubscribeDetailCallback {
	final SubscribeDetailActivity activity;


	SubscribeDetailCallbackImpl(SubscribeDetailActivity activity) {
		this.activity = activity;
	}


	@Override
	public final void showArticleList() {
		// The header layout is hidden while the list shows because the list carries its own
		// subscription card at the top.
		activity.infoViewLayout.setVisibility(View.GONE);
		activity.articleListView.setVisibility(View.VISIBLE);
		activity.errorView.setVisibility(View.GONE);
	}

	@Override
	public final void showError(boolean allowRetry, String hint) {
		activity.articleListView.setVisibility(View.GONE);
		activity.infoViewLayout.setVisibility(View.VISIBLE);
		activity.errorView.setVisibility(View.VISIBLE);

		// The retry listener is passed only when allowRetry is true. Otherwise the error view gets
		// null.
		activity.errorView.setErrorText(hint)
				.show(allowRetry ? activity.retryClickListener : null);
	}

	@Override
	public final void showNetworkError() {
		activity.articleListView.setVisibility(View.GONE);
		activity.infoViewLayout.setVisibility(View.VISIBLE);
		activity.errorView.setVisibility(View.VISIBLE);

		// A network error always offers a retry, which calls showLoadingState again.
		activity.errorView.setErrorText("网络未连接").show(activity.retryClickListener);
	}

	@Override
	public final void updateSubscribeInfo(SubscribeInfo subscribeInfo) {
		// A null info is logged and skipped, so the header keeps its current binding.
		if (subscribeInfo == null) {
			Logger.debug("SubscribeDetailActivity",
					"refreshSubscribeInfoView() | subscribeInfo is null");
			return;
		}

		activity.subscribeInfoView.bindData(subscribeInfo);
	}
}
