/*
 * Collects chapters of OnlineReadables whose content is missing and downloads them in one batch
 * through NovelContentDownloader. collect wraps each chapter with its novel into a
 * NovelChapterItem, and isPending scans the list for an item with the same chapter file path.
 * fetch hands the list to the downloader and clears it. Downloaded items come back through
 * NovelChapterFetchCallback, which keeps only those with content.
 */
package com.iflytek.readassistant.business.speech.prepare.fetch;

import com.iflytek.readassistant.business.novel.content.NovelChapterItem;
import com.iflytek.readassistant.business.novel.NovelContentDownloader;
import com.iflytek.readassistant.business.speech.document.readable.OnlineReadable;
import com.iflytek.readassistant.business.speech.document.readable.Readable;
import com.iflytek.readassistant.business.speech.prepare.fetcher.PrepareFetcher;
import com.iflytek.readassistant.dependency.model.NovelItem;
import com.iflytek.readassistant.dependency.base.model.novel.ChapterInfo;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

public final class NovelChapterContentFetcher implements PrepareFetcher<NovelChapterItem> {

	/**
	 * 内容不存在的有效有效章节的集合
	 */
	private ArrayList<NovelChapterItem> pendingItems = new ArrayList<NovelChapterItem>();
	/**
	 * Created lazily on the first fetch and reused by later ones.
	 */
	private NovelContentDownloader requester;

	/**
	 * 将内容不存在的章节加入待请求title集合 只加入有效章节
	 */
	@Override
	public final void collect(Readable readable) {
		if (readable instanceof OnlineReadable && !readable.isAvailable()) {
			OnlineReadable commReadable = (OnlineReadable) readable;
			NovelItem novelItem = commReadable.getDocument();
			ChapterInfo chapterInfo = commReadable.getArticle();

			if (null != novelItem && null != chapterInfo) {
				// Both the novel and its chapter are required; a readable missing either is never
				// queued.
				pendingItems.add(new NovelChapterItem(novelItem, chapterInfo));
			}
		}
	}

	/**
	 * 是否有待补充的文档
	 */
	@Override
	public final boolean hasPending() {
		return !CollectionUtils.isEmpty(pendingItems);
	}

	@Override
	public final boolean isPending(Readable readable) {
		boolean isRet = false;

		if (readable instanceof OnlineReadable) {
			OnlineReadable commReadable = (OnlineReadable) readable;
			NovelItem novelItem = commReadable.getDocument();
			ChapterInfo articleInfo = commReadable.getArticle();

			if (null == novelItem || null == articleInfo) {
				return false;
			}

			// Linear scan by chapter file path only; the novel is not compared, so equal file
			// paths from two novels both count as pending.
			for (NovelChapterItem item : pendingItems) {
				if (StringUtils.isEqual(item.getChapterInfo().getFilePath(), articleInfo.getFilePath())) {
					isRet = true;
					break;
				}
			}
		}

		return isRet;
	}

	/**
	 * 批量获取文档内容
	 */
	@Override
	public final void fetch(ResultCallback<List<NovelChapterItem>> callback) {
		if (requester == null) {
			requester = new NovelContentDownloader();
		}

		Logger.d("NovelContentRequestHelper", "sendRequest()| parse content param= " + pendingItems);
		// After the batch is handed to the downloader, the list is emptied, so hasPending becomes
		// false until the next collect.
		requester.downloadContent(pendingItems, new NovelChapterFetchCallback(this, callback));
		pendingItems.clear();
	}
}
