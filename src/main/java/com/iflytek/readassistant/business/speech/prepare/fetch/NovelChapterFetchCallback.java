/*
 * Adapts the downloader's raw ResultCallback into the typed list callback given to
 * NovelChapterContentFetcher.fetch, logging each step. An empty reply is reported as an error.
 * Otherwise, items missing the novel, the chapter or the content are filtered out, and the rest
 * are delivered with the original sequence number.
 */
package com.iflytek.readassistant.business.speech.prepare.fetch;

import com.iflytek.readassistant.business.novel.content.NovelChapterItem;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

final class NovelChapterFetchCallback implements ResultCallback {

	private final ResultCallback<List<NovelChapterItem>> callback;

	final NovelChapterContentFetcher fetcher;

	NovelChapterFetchCallback(NovelChapterContentFetcher fetcher, ResultCallback callback) {
		this.fetcher = fetcher;
		this.callback = callback;
	}

	@Override
	public final void onResult(Object data, long seq) {
		@SuppressWarnings("unchecked")
		List<NovelChapterItem> list = (List) data;

		Logger.d("NovelContentRequestHelper", "onResult()| paramItemList= " + list);
		// A null or empty list becomes error 801706 through onError, so the downstream callback
		// sees a failure, not an empty success.
		if (CollectionUtils.isEmpty(list)) {
			Logger.d("NovelContentRequestHelper", "onResult()| param is null");
			onError("801706", "list is empty", seq);
		} else {
			ArrayList<NovelChapterItem> result = new ArrayList<NovelChapterItem>();

			/*
			 * 过滤无效的内容
			 */
			for (NovelChapterItem item : list) {
				// All three fields are needed later: the prepare helper matches by chapter file
				// path and writes content only when the novel is present.
				if (null != item && null != item.getNovelItem() && null != item.getChapterInfo()
						&& !StringUtils.isEmpty(item.getContent())) {
					result.add(item);
				}
			}

			Logger.d("NovelContentRequestHelper", "onResult()| send result to " + callback
					+ " result= " + result);

			if (null != callback) {
				callback.onResult(result, seq);
			}
		}
	}

	@Override
	public final void onError(String errorCode, String errorDesc, long seq) {
		Logger.d("NovelContentRequestHelper", "onError()| errorCode= " + errorCode + " errorDesc= "
				+ errorDesc);

		Logger.d("NovelContentRequestHelper", "onError()| send result to " + callback);

		// With no downstream callback, the error is only logged.
		if (null != callback) {
			callback.onError(errorCode, errorDesc, seq);
		}
	}

}
