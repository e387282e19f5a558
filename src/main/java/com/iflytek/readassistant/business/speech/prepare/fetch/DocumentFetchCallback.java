/*
 * Turns GetListenItemContentListener replies into calls on the typed callback given to
 * DocumentContentFetcher.fetch.
 */
package com.iflytek.readassistant.business.speech.prepare.fetch;

import com.iflytek.readassistant.biz.listenfavorite.model.sync.request.GetListenItemContentListener;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.dependency.model.ListenItem;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.common.StringUtils;

import java.util.ArrayList;
import java.util.List;

final class DocumentFetchCallback implements GetListenItemContentListener {

	private final ResultCallback<List<ListenItem>> callback;

	final DocumentContentFetcher fetcher;

	DocumentFetchCallback(DocumentContentFetcher fetcher, ResultCallback callback) {
		this.fetcher = fetcher;
		this.callback = callback;
	}

	@Override
	public final void onSuccess(List<ListenItem> list) {
		// Items without a sid or without non-empty article content are dropped, because matching
		// needs the sid and writeContent needs the content.
		ArrayList<ListenItem> result = new ArrayList<ListenItem>();
		for (ListenItem item : list) {
			if (null != item) {
				String sid = item.getItemSid();
				ArticleInfo info = item.getArticleInfo();
				if (!StringUtils.isEmpty(sid) && null != info && !StringUtils.isEmpty(info.getContent())) {
					result.add(item);
				}
			}
		}

		if (null != callback) {
			// This listener carries no sequence number, so -1 is passed on the success path and on
			// the error path alike.
			callback.onResult(result, -1L);
		}
	}

	@Override
	public final void onError(String errorCode) {
		if (null != callback) {
			// Only an error code arrives from the listener, so a fixed description is supplied.
			callback.onError(errorCode, "error", -1L);
		}
	}
}
