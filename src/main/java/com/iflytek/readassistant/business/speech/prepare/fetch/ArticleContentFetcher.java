/*
 * Batches article ids for CommonReadables whose content is missing and requests them in one call.
 * collect adds the article id from the play item's metadata, isPending tests membership in the
 * same list, and fetch sends the whole list to ArticleDetailRequestHelper and empties it. Results
 * come back through ArticleFetchCallback, which drops entries without an id or content.
 */
package com.iflytek.readassistant.business.speech.prepare.fetch;

import com.iflytek.readassistant.business.article.ArticleDetailRequestHelper;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.data.model.PlayListItem;
import com.iflytek.readassistant.business.speech.document.readable.CommonReadable;
import com.iflytek.readassistant.business.speech.document.readable.Readable;
import com.iflytek.readassistant.business.speech.prepare.fetcher.PrepareFetcher;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;

import java.util.ArrayList;
import java.util.List;

public final class ArticleContentFetcher implements PrepareFetcher<ArticleInfo> {

	/**
	 * Holds article ids, not titles, awaiting the next fetch; duplicates are kept, so an id
	 * collected twice appears twice.
	 */
	private ArrayList<String> pendingTitles = new ArrayList<String>();
	private ArticleDetailRequestHelper taskRunner = new ArticleDetailRequestHelper();

	/**
	 * 收集内容缺失待补充的文档
	 */
	@Override
	public final void collect(Readable readable) {
		// Only readables reporting unavailable content are collected, and an empty id is skipped
		// since it could not be requested or matched.
		if (readable instanceof CommonReadable && !readable.isAvailable()) {
			CommonReadable commReadable = (CommonReadable) readable;
			PlayListItem item = commReadable.getPlayListItem();
			if (item != null) {
				ArticleInfo articleInfo = MetaDataUtils.extractArticleInfo(item.getMetaData());
				if (null != articleInfo && !StringUtils.isEmpty(articleInfo.getArticleId())) {
					pendingTitles.add(articleInfo.getArticleId());
				}
			}
		}
	}

	/**
	 * 是否有待补充的文档
	 */
	@Override
	public final boolean hasPending() {
		return !CollectionUtils.isEmpty(pendingTitles);
	}
	
	@Override
	public final boolean isPending(Readable readable) {
		boolean isRet = false;
		if (readable instanceof CommonReadable) {
			CommonReadable commReadable = (CommonReadable) readable;
			PlayListItem item = commReadable.getPlayListItem();
			if (null != item) {
				ArticleInfo articleInfo = MetaDataUtils.extractArticleInfo(item.getMetaData());
				if (null != articleInfo && !StringUtils.isEmpty(articleInfo.getArticleId())) {
					isRet = pendingTitles.contains(articleInfo.getArticleId());
				}
			}
		}

		return isRet;
	}

	/**
	 * 批量获取文档内容
	 */
	@Override
	public final void fetch(ResultCallback<List<ArticleInfo>> callback) {
		// Clearing right after the request call resets the batch, so hasPending becomes false and
		// later collects start a new list.
		taskRunner.requestArticleDetail("2", pendingTitles, new ArticleFetchCallback(this, callback));
		pendingTitles.clear();
	}
}
