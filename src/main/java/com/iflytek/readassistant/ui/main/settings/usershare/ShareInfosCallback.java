/*
 * Applies each page of shared articles returned for the presenter's list. It records whether more
 * pages exist, appends the items, stores the paging mark and ends the list's loading state.
 * Failures, including a null answer routed through onError, show an error message through the view
 * while the list is still empty, and a toast otherwise.
 */
package com.iflytek.readassistant.ui.main.settings.usershare;

import com.iflytek.readassistant.business.data.model.MixedContent;
import com.iflytek.readassistant.business.usershare.model.OfflineEntryModel;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

final class ShareInfosCallback implements ResultCallback<MixedContent> {
	final UserShareArticlePresenter presenter;

	@Override
	public final void onResult(MixedContent mixedContent, long requestId) {
		Logger.debug("UserShareArticlePresenter", (new StringBuilder()).append("onResult() | ResponseShareInfosResult = ")
				.append(mixedContent).toString());
		if (mixedContent == null) {
			// A null answer is treated as an error with a fixed code, so it gets the same failure
			// display as a real error.
			onError("800002", "\u6570\u636E\u4E3A\u7A7A", requestId);
			return;
		}
		// With no view attached, the answer is dropped before hasMore or the paging mark change.
		if (presenter.view == null) {
			Logger.debug("UserShareArticlePresenter", "onResult() | mView is null");
			return;
		}
		presenter.hasMore = mixedContent.isHasMore();
		List<OfflineEntryModel> list = mixedContent.getSecondaryItems();
		// An empty page on an empty list shows a non-error message. An empty page after earlier
		// pages only toasts and finishes loading, so the items already shown stay.
		if (CollectionUtils.isEmpty(list)) {
			if (presenter.listViewPresenter.isContentEmpty())
				presenter.view.showMessage(false, "\u5565\u6587\u7AE0\u90FD\u6728\u6709");
			else {
				presenter.view.showToast("\u6CA1\u6709\u66F4\u591A\u4E86\u5462");
				presenter.view.finishLoading();
			}
		} else {
			// Items are appended to those already in the list; the false argument is passed
			// through unchanged.
			presenter.listViewPresenter.addData(list, false);
			presenter.view.finishLoading();
		}
		// The mark is recomputed from this page's list on every answer that is not dropped, empty
		// pages included.
		presenter.pagingMark = UserShareArticlePresenter.getPagingMark(list);
		presenter.listViewPresenter.cancelLoading();
	}

	@Override
	public final void onError(String errorCode, String errorDesc, long requestId) {
		Logger.debug("UserShareArticlePresenter",
				(new StringBuilder()).append("onError() | errorCode = ").append(errorCode).append(" , errorDesc = ").append(errorDesc)
						.toString());
		// Something is shown only when both the list presenter and the view exist; otherwise the
		// error is just logged and loading is not cancelled.
		if (presenter.listViewPresenter == null)
			Logger.debug("UserShareArticlePresenter", "onError()| list view presenter is null");
		else if (presenter.view == null) {
			Logger.debug("UserShareArticlePresenter", "onError() | mView is null");
		} else {
			// An empty list gets the message with the error flag set; a list that already has
			// items keeps them and only toasts.
			if (presenter.listViewPresenter.isContentEmpty())
				presenter.view.showMessage(true, "\u83B7\u53D6\u6570\u636E\u5931\u8D25\uFF0C\u8BF7\u7A0D\u540E\u91CD\u8BD5");
			else {
				presenter.view.showToast("\u83B7\u53D6\u6570\u636E\u5931\u8D25\uFF0C\u8BF7\u7A0D\u540E\u91CD\u8BD5");
				presenter.view.finishLoading();
			}
			presenter.listViewPresenter.cancelLoading();
		}
	}

	ShareInfosCallback(UserShareArticlePresenter userShareArticlePresenter) {
		presenter = userShareArticlePresenter;
	}
}
