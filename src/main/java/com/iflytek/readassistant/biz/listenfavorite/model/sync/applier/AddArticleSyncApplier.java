/*
 * Applies a server "add article" sync event to the local document store. apply reads only the
 * first article item and the first category item of the event. It logs and drops the event when a
 * required field is missing or the source code is not recognised. Otherwise it removes any local
 * article holding the same client id, then inserts a new DocumentItem and links it to the resolved
 * category. When the removed copy had a different server id, a delete event for that id is posted
 * back through SyncHelper.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.applier;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEvent;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEventItem;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.SyncHelper;
import com.iflytek.readassistant.business.data.metadata.DataUtils;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.data.model.DocumentItem;
import com.iflytek.readassistant.business.data.model.DocumentSet;
import com.iflytek.readassistant.business.data.model.MetaData;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.dependency.convert.SourceTypeUtils;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.dependency.model.ArticleSource;
import com.iflytek.readassistant.dependency.model.ListenCategory;
import com.iflytek.readassistant.dependency.model.ListenItem;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 添加文章事件实现类
 */
final class AddArticleSyncApplier implements SyncApplier {
	private static final String TAG = "AddArticleSyncApplier";

	@Override
	public void apply(SyncEvent syncEvent) {
		// 解析服务端返回的内容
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

		// A result of unknown for a code other than unknown's own code means the code was not
		// recognised, so the event is dropped; an event whose source is literally the unknown code
		// still passes.
		ArticleSource articleSource = ArticleSource.fromCode(source);
		if (!ArticleSource.unknown.getCode().equals(source)
				&& articleSource == ArticleSource.unknown) {
			Logger.info(TAG, "apply() article source is invalid, return");
			return;
		}

		ArticleInfo articleInfo = data.getArticleInfo();
		if (articleInfo == null) {
			Logger.info(TAG, "apply() article is empty, return");
			return;
		}

		String title = articleInfo.getTitle();
		if (TextUtils.isEmpty(title)) {
			Logger.info(TAG, "apply() article title is empty, return");
			return;
		}

		// 服务端内容文章ID校验，链接文章源网址校验
		if (SourceTypeUtils.isServerSource(articleSource)) {
			if (TextUtils.isEmpty(articleInfo.getArticleId())) {
				Logger.info(TAG, "apply() article id is empty, return");
				return;
			}
		} else if (articleSource == ArticleSource.url_parse
				&& TextUtils.isEmpty(articleInfo.getSourceUrl())) {
			Logger.info(TAG, "apply() article source url is empty, return");
			return;
		}

		// With no category item, categorySid stays null and is still passed to the lookup;
		// categoryId is only set when a local set is found, so the article is otherwise linked
		// with a null category id.
		String categorySid = null;
		final List<ListenCategory> categoryItems = syncEvent.getCategoryItems();
		if (!CollectionUtils.isEmpty(categoryItems)) {
			final ListenCategory listenCategory = categoryItems.get(0);
			if (TextUtils.isEmpty(listenCategory.getCategorySid())) {
				Logger.info(TAG, "apply() category sid is empty, return");
				return;
			}
			categorySid = listenCategory.getCategorySid();
		}

		DocumentSet documentSet = DataUtils.findCategoryById(categorySid);
		String categoryId = null;
		if (documentSet != null) {
			categoryId = documentSet.getId();
		}

		// 移除重复文章
		DocumentItem documentItem = DocumentListController.getInstance()
				.findById(articleCid);
		// Any local article already holding this cid is removed first, so the insert below does
		// not duplicate it. If that copy was already on the server under another server id, a
		// delete for that server id is posted.
		if (documentItem != null) {
			DocumentListController.getInstance().getStore()
					.removeDocument(documentItem);

			// No delete is posted when the old copy had no server id or already had the same
			// server id as this event.
			if (!TextUtils.isEmpty(documentItem.getServerId())
					&& !articleSid.equals(documentItem.getServerId())) {
				SyncHelper.postEventItems(new SyncEventItem[] { SyncHelper
						.createDeleteArticlesEvent(new String[] { documentItem
								.getServerId() }) });
			}
		}

		// 创建MetaData数据
		MetaData metaData = MetaDataUtils.generateMetaData(articleInfo,
				SourceTypeUtils.toReadSourceType(articleSource));
		// Both the metadata and the item use the client id as origin id, the key that findById
		// matched above, so a later add with the same client id replaces this item.
		metaData.setOriginId(articleCid);

		// 创建DocumentItem数据
		DocumentItem item = new DocumentItem();
		item.setMetaData(metaData);
		// Order and update time are taken from the server item as given, not kept from any removed
		// local copy.
		item.setOrder(data.getOrder());
		item.setOriginId(articleCid);
		item.setServerId(articleSid);
		item.setSource(articleSource);
		item.setUpdateTime(data.getUpdateTime());

		// 存储数据
		DocumentListController.getInstance().getStore().addDocument(item);
		// The category link is keyed by the client id and is written only after the document
		// itself has been added.
		DocumentListController.getInstance().getStore()
				.addDocumentCategory(articleCid, categoryId);

		Logger.info(TAG, "apply() document item inserted");
	}

}
