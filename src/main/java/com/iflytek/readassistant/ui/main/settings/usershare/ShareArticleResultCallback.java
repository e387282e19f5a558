/*
 * Receives the answer to the single-article request sent by ArticleClickListener and opens the
 * first returned card in the browser through the adapter. The adapter's loading indicator is ended
 * first on every answer. A null answer, an empty item list or a null first item each report a
 * failure through the same listener instead.
 */
package com.iflytek.readassistant.ui.main.settings.usershare;

import com.iflytek.readassistant.business.data.model.MixedContent;
import com.iflytek.readassistant.business.usershare.model.OfflineEntryModel;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

final class ShareArticleResultCallback implements ResultCallback<MixedContent> {
	final UserShareArticleAdapter adapter;

	@Override
	public final void onResult(MixedContent mixedContent, long requestId) {
		Logger.debug("UserShareArticleAdapter", (new StringBuilder()).append("onResult() | responseShareInfosResult = ")
				.append(mixedContent).toString());
		if (adapter.listener != null)
			adapter.listener.onLoadingEnd();
		// With no listener set, a null answer is dropped silently, because the return sits inside
		// the listener check.
		if (mixedContent == null) {
			if (adapter.listener != null) {
				adapter.listener.onLoadFailed("获取内容失败");
				return;
			}
		} else {
			List<OfflineEntryModel> list = mixedContent.getSecondaryItems();
			if (CollectionUtils.isEmpty(list)) {
				if (adapter.listener != null)
					adapter.listener.onLoadFailed("获取内容失败");
			} else {
				// Only the first item is used, since the request was built with exactly one
				// article id.
				OfflineEntryModel offlineentrymodel = list.get(0);
				Logger.debug("UserShareArticleAdapter", (new StringBuilder()).append("onResult() | shareCardInfo = ")
						.append(offlineentrymodel).toString());
				if (offlineentrymodel == null) {
					if (adapter.listener != null) {
						adapter.listener.onLoadFailed("获取内容失败");
						return;
					}
				} else {
					adapter.startBrowserActivity(offlineentrymodel.getArticleInfo(), offlineentrymodel.getSourceType());
				}
			}
		}
	}

	/**
	 * On error, loading ends and the failure is shown.
	 */
	@Override
	public final void onError(String errorCode, String errorDesc, long requestId) {
		Logger.debug("UserShareArticleAdapter", (new StringBuilder()).append("onError()| errorCode= ").append(errorCode).toString());
		// When no listener is set, both calls are skipped together and nothing is shown to the
		// user.
		if (adapter.listener != null) {
			adapter.listener.onLoadingEnd();
			adapter.listener.onLoadFailed("获取内容失败");
		}
	}

	ShareArticleResultCallback(UserShareArticleAdapter userSharearticleadapter) {
		adapter = userSharearticleadapter;
	}
}
