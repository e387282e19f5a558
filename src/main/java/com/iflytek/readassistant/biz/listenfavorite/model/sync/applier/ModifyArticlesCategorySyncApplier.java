/*
 * Moves the articles named by a server event into the category that the event names, or into no
 * category. The category comes from the first category item. If the event has none, categoryId
 * stays null and each article's links are cleared and then re-added with a null id. A named
 * category that is missing locally ends the whole event, while an article missing locally is only
 * logged.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.applier;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEvent;
import com.iflytek.readassistant.business.data.metadata.DataUtils;
import com.iflytek.readassistant.business.data.model.DocumentItem;
import com.iflytek.readassistant.business.data.model.DocumentSet;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.dependency.model.ListenCategory;
import com.iflytek.readassistant.dependency.model.ListenItem;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 修改文章分类事件实现类
 */
final class ModifyArticlesCategorySyncApplier implements SyncApplier {
	private static final String TAG = "ModifyArticlesCategorySyncApplier";

	@Override
	public void apply(SyncEvent syncEvent) {
		// 解析服务端数据
		final List<ListenItem> datas = syncEvent.getArticleItems();
		String categorySid = null;
		final List<ListenCategory> categoryItems = syncEvent.getCategoryItems();
		if (!CollectionUtils.isEmpty(categoryItems)) {
			final ListenCategory listenCategory = categoryItems.get(0);
			// A category item with an empty server id rejects the whole event instead of falling
			// back to no category.
			if (TextUtils.isEmpty(listenCategory.getCategorySid())) {
				Logger.info(TAG, "apply() category sid is empty");
				return;
			}

			categorySid = listenCategory.getCategorySid();
		}

		DocumentSet documentSet = null;
		String categoryId = null;
		if (!TextUtils.isEmpty(categorySid)) {
			documentSet = DataUtils.findCategoryById(categorySid);
			if (documentSet == null) {
				Logger.info(TAG, "apply() category is deleted in local");
				return;
			} else {
				categoryId = documentSet.getId();
			}
		}

		// For each found article, all category links are cleared and then one link is added, both
		// keyed by origin id; this order leaves the article in exactly one category.
		for (ListenItem listenItem : datas) {
			String sid = listenItem.getItemSid();
			if (TextUtils.isEmpty(sid)) {
				Logger.info(TAG, "apply() article sid is empty");
				continue;
			}

			DocumentItem documentItem = DataUtils.findArticleById(sid);
			if (documentItem != null) {
				// 修改分类数据
				DocumentListController.getInstance().getStore()
						.clearDocumentCategories(documentItem.getOriginId());
				DocumentListController.getInstance().getStore()
						.addDocumentCategory(documentItem.getOriginId(), categoryId);
			} else {
				Logger.info(TAG, "apply() article with sid " + sid
						+ " is deleted");
			}
		}

	}

}
