/*
 * Converts stored items into Readable objects. A DocumentItem becomes a CommonReadable backed by a
 * new PlayListItem, and each chapter of a novel becomes its own OnlineReadable. The helper also
 * picks the chapter index from which a novel should resume broadcasting.
 */
package com.iflytek.readassistant.business.speech.document.readable;

import com.iflytek.readassistant.business.data.model.DocumentItem;
import com.iflytek.readassistant.business.data.model.PlayListItem;
import com.iflytek.readassistant.business.novel.analyze.ChapterAnalyzer;
import com.iflytek.readassistant.dependency.model.NovelItem;
import com.iflytek.readassistant.dependency.base.model.novel.ChapterInfo;
import com.iflytek.readassistant.dependency.base.model.novel.ReadProgressInfo;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 常见Item转换为可朗读对象
 */
public final class ReadableConvertHelper {

	public static Readable parseArticleItem(
			String playListId, DocumentItem item) {
		if (item == null) {
			Logger.d("DocumentInfoConvertHelper",
					"parseArticleItem()| param is null");
			return null;
		}

		PlayListItem readableItem = new PlayListItem();
		readableItem.setOriginId(item.getOriginId());
		readableItem.setMetaData(item.getMetaData());
		readableItem.setUpdateTime(item.getUpdateTime());
		readableItem.setSource(item.getSource());
		// The playlist id becomes the new item's set id; the remaining fields come from the
		// document item.
		readableItem.setSetId(playListId);
		readableItem.setExtra(item.getExtraServerId());
		return new CommonReadable(readableItem);
	}

	public static List<Readable> buildReadableList(
			NovelItem document, ChapterAnalyzer provider) {
		if (document == null) {
			return null;
		}

		// The provider must be non-null here, and its whole chapter list is used.
		List<ChapterInfo> articlesList = provider.getChapters();
		return buildReadableList(document, articlesList, provider);
	}

	public static List<Readable> buildReadableList(
			NovelItem document, List<ChapterInfo> articlesList,
			ChapterAnalyzer provider) {
		if (document == null || CollectionUtils.isEmpty(articlesList)) {
			return null;
		}

		List<Readable> readableList = new ArrayList<Readable>();

		int size = articlesList.size();
		// Each readable shares the same document and provider, and the list keeps the chapter
		// order, so list position i is chapter i of articlesList.
		for (int i = 0; i < size; i++) {
			ChapterInfo article = articlesList.get(i);
			OnlineReadable readableDocument = new OnlineReadable(
					document);
			readableDocument.setArticle(article);
			readableDocument.setProvider(provider);
			readableList.add(readableDocument);
		}
		return readableList;
	}

	public static int getReadableIndex(NovelItem document) {
		int readableIndex = 0;
		if (document != null) {
			ReadProgressInfo readProgressInfo =document.getBroadcastProgressInfo();
			if (readProgressInfo != null) {
				// 当前文档未播完
				if (readProgressInfo.getPercent() != 1) {
					readableIndex = readProgressInfo.getChapterIndex();
				}
			}
		}
		return readableIndex;
	}

}
