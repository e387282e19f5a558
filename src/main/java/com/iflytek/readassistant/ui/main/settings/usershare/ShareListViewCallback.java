/*
 * Implements the loading listener that the adapters accept. It forwards loading start, loading end
 * and failure to the presenter's view as a loading indicator, its hiding and a toast, skipping
 * each one while no view is attached.
 */
package com.iflytek.readassistant.ui.main.settings.usershare;

final class ShareListViewCallback implements ShareLoadingListener {
	final UserShareArticlePresenter presenter;

	@Override
	public final void onLoadingStart(String message) {
		if (presenter.view != null)
			presenter.view.showLoading(message);
	}

	@Override
	public final void onLoadingEnd() {
		if (presenter.view != null)
			presenter.view.hideLoading();
	}

	@Override
	public final void onLoadFailed(String message) {
		if (presenter.view != null)
			presenter.view.showToast(message);
	}

	ShareListViewCallback(UserShareArticlePresenter userShareArticlePresenter) {
		presenter = userShareArticlePresenter;
	}
}
