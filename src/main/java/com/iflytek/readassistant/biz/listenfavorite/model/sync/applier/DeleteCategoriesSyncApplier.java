/*
 * Removes the local categories named by a server "delete categories" event. For each category item
 * with a server id, the matching local DocumentSet is found by that id. Before the set is removed,
 * its articles that carry server ids are gathered and a "modify articles category" event with a
 * null category is posted for them. Items with no server id, or with no local match, are logged
 * and skipped.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.applier;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEvent;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEventItem;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.SyncHelper;
import com.iflytek.readassistant.business.data.metadata.DataUtils;
import com.iflytek.readassistant.business.data.model.DocumentItem;
import com.iflytek.readassistant.business.data.model.DocumentSet;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.dependency.model.ListenCategory;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 删除分类事件实现类
 */
final class DeleteCategoriesSyncApplier implements SyncApplier {
	private static final String TAG = "DeleteCategoriesSyncApplier";

	@Override
	public void apply(SyncEvent syncEvent) {
		// 解析服务端返回数据
		final List<ListenCategory> datas = syncEvent.getCategoryItems();
		for (ListenCategory listenCategory : datas) {
			String sid = listenCategory.getCategorySid();
			if (TextUtils.isEmpty(sid)) {
				Logger.info(TAG, "apply() listenCategory " + listenCategory
						+ " is invalid");
				continue;
			}

			DocumentSet documentSet = DataUtils.findCategoryById(sid);
			if (documentSet != null) {
				// 若存在有效文章数据，上传文章修改分类的异动事件
				List<DocumentItem> items = DocumentListController.getInstance()
						.getItemsInCategory(documentSet);
				List<DocumentItem> serverItems = new ArrayList<DocumentItem>();
				if (!CollectionUtils.isEmpty(items)) {
					for (DocumentItem item : items) {
						// Null entries and articles without a server id are left out. The event is
						// still posted when the category holds items but none qualify, and then
						// serverItems is empty.
						if (item != null
								&& !TextUtils.isEmpty(item.getServerId())) {
							serverItems.add(item);
						}
					}

					SyncHelper.postEventItems(new SyncEventItem[] { SyncHelper
							.createModifyArticlesCategoryEvent(null,
									serverItems) });
				}

				// 移除分类数据
				DocumentListController.getInstance().getStore()
						.removeCategory(documentSet);
			} else {
				Logger.info(TAG, "apply() document set not found");
			}
		}

	}

}
