/*
 * Supplies the novel-chapter hooks of PrepareHelper for OnlineReadable instances, with
 * NovelChapterItem as the fetched payload. A readable matches an item when their chapters share
 * the same file path, which is also the key NovelChapterContentFetcher uses in isPending.
 * writeContent sets the fetched content on the readable's chapter in memory only; nothing is
 * persisted here, unlike the article and document helpers. createFetcher returns a
 * NovelChapterContentFetcher.
 */
package com.iflytek.readassistant.business.speech.prepare;

import com.iflytek.readassistant.business.novel.content.NovelChapterItem;
import com.iflytek.readassistant.business.speech.document.readable.OnlineReadable;
import com.iflytek.readassistant.business.speech.document.readable.Readable;
import com.iflytek.readassistant.business.speech.prepare.PrepareHelper;
import com.iflytek.readassistant.business.speech.prepare.fetch.NovelChapterContentFetcher;
import com.iflytek.readassistant.business.speech.prepare.fetcher.PrepareFetcher;
import com.iflytek.readassistant.dependency.base.model.novel.ChapterInfo;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

public final class NovelChapterContentPrepareHelper extends PrepareHelper {

	@Override
	protected final boolean isReadableMatch(Readable readable, Object paramItem) {
		boolean isRet = false;

		NovelChapterItem parseContentItem = (NovelChapterItem) paramItem;
		// An item without chapter info has no file path to compare, so it is logged and rejected
		// before the readable is inspected.
		if (parseContentItem == null || null == parseContentItem.getChapterInfo()) {
			Logger.d("NovelChapterContentPrepareHelper", "isReadableMatch()| article info is null");
		} else if (readable instanceof OnlineReadable) {
			OnlineReadable commonReadable = (OnlineReadable) readable;
			ChapterInfo articleInfo = commonReadable.getArticle();

			if (null != articleInfo) {
				isRet = StringUtils.isEqual(articleInfo.getFilePath(), parseContentItem.getChapterInfo().getFilePath());
			}
		}

		return isRet;
	}

	@Override
	protected final void writeContent(Readable readable, Object paramItem) {
		NovelChapterItem parseItem = (NovelChapterItem) paramItem;

		Logger.d("NovelChapterContentPrepareHelper", "writeContentToReadable()| absReadable= "
				+ readable + " parseItem= " + parseItem);

		// Requires a novel item on the fetched entry. The readable's chapter is used without a
		// null check, which relies on a prior match having found it non-null.
		if (readable instanceof OnlineReadable && parseItem != null && parseItem.getNovelItem() != null) {
			// 写入内容到readable中
			OnlineReadable commReadable = (OnlineReadable) readable;
			commReadable.getArticle().setContent(parseItem.getContent());
		}
	}

	@Override
	protected final String getTag() {
		return "NovelChapterContentPrepareHelper";
	}

	@Override
	protected final PrepareFetcher<NovelChapterItem> createFetcher() {
		return new NovelChapterContentFetcher();
	}
}
