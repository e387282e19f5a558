/*
 * Applies a server edit to the content of a user-edited article. apply checks the first article
 * item: it needs both ids, a source equal to the user_edit code, and article info with a title. It
 * acts only when a local article with the same server id exists and is older than the event time.
 * The event's client id may already belong to another local article, so that article is cleared
 * first. replaceArticle then removes the old document and inserts a rebuilt one that keeps the old
 * order and the first category.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.applier;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEvent;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEventItem;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.SyncHelper;
import com.iflytek.readassistant.business.data.metadata.DataUtils;
import com.iflytek.readassistant.business.data.metadata.MetaDataUpdateHelper;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.data.model.DocumentItem;
import com.iflytek.readassistant.business.data.model.DocumentSet;
import com.iflytek.readassistant.business.data.model.MetaData;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.dependency.convert.SourceTypeUtils;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.dependency.model.ArticleSource;
import com.iflytek.readassistant.dependency.model.ListenItem;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 修改文章内容事件实现类
 */
final class ModifyArticleContentSyncApplier implements SyncApplier {
	private static final String TAG = "ModifyArticleContentSyncApplier";

	@Override
	public void apply(SyncEvent syncEvent) {
		// 解析服务端返回数据
		final ListenItem data = syncEvent.getArticleItems().get(0);
		String articleSid = data.getItemSid();
		if (TextUtils.isEmpty(articleSid)) {
			Logger.info(TAG, "apply() article sid is empty, return");
			return;
		}

		String articleCid = data.getItemCid();
		if (TextUtils.isEmpty(articleCid)) {
			Logger.info(TAG, "apply() article cid is empty, return");
			return;
		}

		String source = data.getSource();
		if (TextUtils.isEmpty(source)) {
			Logger.info(TAG, "apply() article source is empty, return");
			return;
		}

		// Only user-edited articles can have their content replaced; any other source code ends
		// the event.
		if (!ArticleSource.user_edit.getCode().equals(source)) {
			Logger.info(TAG, "apply() article source is invalid, return");
			return;
		}

		ArticleInfo articleInfo = data.getArticleInfo();
		if (articleInfo == null) {
			Logger.info(TAG, "apply() article is empty, return");
			return;
		}

		if (TextUtils.isEmpty(articleInfo.getTitle())) {
			Logger.info(TAG, "apply() article title is empty, return");
			return;
		}

		// 判断旧云端文章存在
		DocumentItem documentItem = DataUtils.findArticleById(articleSid);
		if (documentItem != null) {
			// A local copy whose update time is equal to or newer than the event time is kept
			// unchanged; for example local 100 with event 100 keeps the local copy, and local 90
			// with event 100 replaces it.
			if (documentItem.getUpdateTime() < syncEvent.getTime()) {
				// 判断新云端文章存在，判断cid一致
				DocumentItem newDocument = DocumentListController.getInstance()
						.findById(articleCid);
				// No local article holds the event's client id yet, so the old document can be
				// replaced directly.
				if (newDocument == null) {
					replaceArticle(data, articleSid, articleCid, articleInfo,
							documentItem);
				} else {
					// A local article with this client id but no server id is removed, so the
					// rebuilt item does not duplicate it.
					if (TextUtils.isEmpty(newDocument.getServerId())) {
						DocumentListController.getInstance().getStore()
								.removeDocument(newDocument);

						replaceArticle(data, articleSid, articleCid,
								articleInfo, documentItem);
					} else if (newDocument.getServerId().equals(articleSid)) {
						// 同一篇云端文章，无需处理
					} else {
						// The client id belongs to a different server article: the local copy is
						// removed, and a delete event for its server id is posted before the
						// replacement.
						DocumentListController.getInstance().getStore()
								.removeDocument(newDocument);

						// 上传新云端文章的删除事件
						SyncHelper
								.postEventItems(new SyncEventItem[] { SyncHelper
										.createDeleteArticlesEvent(new String[] { newDocument
												.getServerId() }) });

						replaceArticle(data, articleSid, articleCid,
								articleInfo, documentItem);
					}
				}
			}
		} else {
			Logger.info(TAG, "apply() article is deleted");
		}
	}

	/**
	 * Categories are read through the old document's origin id before it is removed. Only the
	 * first set found is kept, and with none the new item is linked to a null category id.
	 */
	private static void replaceArticle(ListenItem data, String articleSid,
			String articleCid, ArticleInfo articleInfo, DocumentItem oldDocument) {
		List<DocumentSet> sets = DocumentListController.getInstance()
				.getCategoriesFor(oldDocument.getOriginId());
		String categoryId = null;
		if (!CollectionUtils.isEmpty(sets)) {
			categoryId = sets.get(0).getId();
		}

		// 移除旧数据
		DocumentListController.getInstance().getStore()
				.removeDocument(oldDocument);

		// 创建MetaData数据
		MetaData metaData = MetaDataUtils.generateMetaData(articleInfo,
				SourceTypeUtils.toReadSourceType(ArticleSource.user_edit));
		// The content held for the new client id is set to null before the rebuilt item is stored
		// under that id.
		MetaDataUpdateHelper.getInstance().setContent(articleCid, null);
		metaData.setOriginId(articleCid);

		// 创建DocumentItem数据
		DocumentItem item = new DocumentItem();
		item.setMetaData(metaData);
		// The order is kept from the old document, while the update time comes from the event
		// item.
		item.setOrder(oldDocument.getOrder());
		item.setOriginId(articleCid);
		item.setServerId(articleSid);
		item.setSource(ArticleSource.user_edit);
		item.setUpdateTime(data.getUpdateTime());

		// 存储数据
		DocumentListController.getInstance().getStore().addDocument(item);
		DocumentListController.getInstance().getStore()
				.addDocumentCategory(articleCid, categoryId);
	}
}
