/*
 * Turns article metadata and local files into stored records. loadData builds a DocumentItem and
 * either returns it or saves it in the document list, refreshing an existing entry that has the
 * same origin id. mergeData replaces an old item with one built from new metadata. createRequest
 * registers a local text file as a novel in the novel list. Document changes go through the
 * ItemDao field, which holds the DocumentListController singleton, so that controller's events and
 * sync apply to them.
 */
package com.iflytek.readassistant.business.document;

import com.iflytek.readassistant.business.data.metadata.DataUtils;
import com.iflytek.readassistant.business.data.model.DocumentItem;
import com.iflytek.readassistant.business.data.model.MetaData;
import com.iflytek.readassistant.business.storage.dao.ItemDao;
import com.iflytek.readassistant.business.novel.NovelListController;
import com.iflytek.readassistant.business.text.source.ContentProcessor;
import com.iflytek.readassistant.dependency.convert.ArticleSourceUtils;
import com.iflytek.readassistant.dependency.model.ArticleSource;
import com.iflytek.readassistant.dependency.model.NovelItem;
import com.iflytek.readassistant.dependency.model.SpeakerInfo;
import com.iflytek.readassistant.dependency.base.model.novel.NovelSource;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.file.AssetFileUtils;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 提供操作文档数据的工具方法
 *
 */
public class DocumentOperationHelper implements ContentProcessor {

	// 单例
	private static volatile DocumentOperationHelper instance;

	public static DocumentOperationHelper getInstance() {
		if (instance == null) {
			synchronized (DocumentOperationHelper.class) {
				if (instance == null) {
					instance = new DocumentOperationHelper();
				}
			}
		}
		return instance;
	}

	private DocumentOperationHelper() {
	}

	/**
	 * Taken from the controller singleton when this helper is constructed; going through ItemDao
	 * keeps the controller's duplicate check and change events.
	 */
	private ItemDao documentController = DocumentListController.getInstance();

	/**
	 * Added to the clock and incremented on each call, so novels created in the same millisecond
	 * still get distinct times; for example, three calls at time T yield T, T+1 and T+2.
	 */
	private static long uniqueOffset = 0;

	@Override
	public final DocumentItem loadData(final MetaData metaData, final ArticleSource source,
	                                   boolean insertToDocument) {
		Logger.debug("DocumentOperationHelper", "saveHtmlDocument()| metaData = " + metaData + " source = " + source
		+ " insertToList= " + insertToDocument);
		if (metaData == null) {
			return null;
		}

		DocumentItem item = DataUtils.createArticleRecord(metaData, source);
		if (insertToDocument) {
			// A null record is returned as null only on the insert path; without insertion the
			// built record goes back unchecked.
			if (item == null) {
				return null;
			}
			// 已存在则更新时间，不存在则插入
			DocumentItem dieDocument = documentController.findById(item.getOriginId());
			// An existing record keeps its fields and only gets a fresh update time, saved through
			// delete, which writes it and posts a change event. The stored record is returned, not
			// the newly built one.
			if (dieDocument != null) {
				dieDocument.setUpdateTime(System.currentTimeMillis());
				documentController.delete(dieDocument);
			} else {
				documentController.insert(item);
				dieDocument = item;
			}
			return dieDocument;
		} else {
			return item;
		}
	}

	/**
	 * 修改文档数据
	 * 
	 * @param oldItem
	 * @param metaData
	 * @return
	 */
	@Override
	public final DocumentItem mergeData(DocumentItem oldItem, MetaData metaData, ArticleSource source) {
		Logger.debug("DocumentOperationHelper", "modifyDocument()| metaData = " + metaData + " documentSource= " + source);
		if (oldItem == null || metaData == null) {
			return null;
		}

		DocumentItem newItem = DataUtils.createArticleRecord(metaData, source);
		documentController.replace(oldItem, newItem);
		// Read back from the store by the metadata's origin id instead of returning newItem, so
		// the caller gets whatever record the store now holds.
		return documentController.findById(metaData.getOriginId());
	}

	/**
	 * 从本地文件提取文字并生成记录
	 * 
	 * @param filePath
	 * @return
	 */
	@Override
	public final NovelItem createRequest(String filePath, String coverUrl, SpeakerInfo speaker) {
		Logger.debug("DocumentOperationHelper", "saveFileDocument()| filePath= " + filePath);
		if (StringUtils.isEmpty(filePath)) {
			return null;
		}

		// 没有文件名，使用默认文件名
		String fileName = AssetFileUtils.getFileNameOrDefault(filePath, "默认文件");

		NovelItem novelItem = new NovelItem();
		novelItem.setNovelId(ArticleSourceUtils.buildLocalSource(filePath));
		novelItem.setTitle(fileName);
		novelItem.setSource(NovelSource.file_system);
		novelItem.setCoverUrl(coverUrl);
		novelItem.setFilePath(filePath);
		// One value serves as both update time and order, so the newest file sorts by its creation
		// moment.
		final long time = System.currentTimeMillis() + uniqueOffset++;
		novelItem.setUpdateTime(time);
		novelItem.setOrder(time);
		novelItem.setSpeaker(speaker);
		// The novel is stored in the novel list, not in the document list.
		NovelListController.getInstance().addItem(novelItem);
		return novelItem;
	}
}
