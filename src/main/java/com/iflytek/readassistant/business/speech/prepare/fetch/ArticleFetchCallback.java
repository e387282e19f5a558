/*
 * Adapts the raw ResultCallback from the article request into the typed list callback given to
 * ArticleContentFetcher.fetch, filtering the results on the way.
 */
package com.iflytek.readassistant.business.speech.prepare.fetch;

import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;

import java.util.ArrayList;
import java.util.List;

final class ArticleFetchCallback implements ResultCallback {

	private final ResultCallback<List<ArticleInfo>> callback;

	final ArticleContentFetcher fetcher;

	ArticleFetchCallback(ArticleContentFetcher fetcher, ResultCallback callback) {
		this.fetcher = fetcher;
		this.callback = callback;
	}

	@Override
	public final void onResult(Object data, long seq) {
		@SuppressWarnings("unchecked")
		List<ArticleInfo> list = (List) data;
		// A null or empty result list is reported as error 801706 rather than as an empty success.
		if (CollectionUtils.isEmpty(list)) {
			onError("801706", "list is empty", seq);
			return;
		}
		
		ArrayList<ArticleInfo> result = new ArrayList<ArticleInfo>();
		// Entries lacking an article id or content are dropped, so the caller may receive fewer
		// items than were requested, possibly none.
		for (ArticleInfo info : list) {
			if (null != info && !StringUtils.isEmpty(info.getArticleId()) && !StringUtils.isEmpty(info.getContent())) {
				result.add(info);
			}
		}
		// With a null downstream callback, both the result and the error path do nothing.
		if (null != callback) {
			callback.onResult(result, seq);
		}
	}
	
	@Override
	public final void onError(String errorCode, String errorDesc, long seq) {
		if (null != callback) {
			callback.onError(errorCode, errorDesc, seq);
		}
	}
}
