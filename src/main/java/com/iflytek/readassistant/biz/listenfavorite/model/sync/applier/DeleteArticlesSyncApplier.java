/*
 * Deletes the local articles named by a server "delete articles" event. Each article item is
 * handled on its own: an item with an empty server id is skipped, and the rest are looked up by
 * server id and removed from the store when present. A missing article is only logged, so applying
 * the same event twice removes nothing more.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.applier;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEvent;
import com.iflytek.readassistant.business.data.metadata.DataUtils;
import com.iflytek.readassistant.business.data.model.DocumentItem;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.dependency.model.ListenItem;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 删除文章事件实现类
 */
final class DeleteArticlesSyncApplier implements SyncApplier {
	private static final String TAG = "DeleteArticlesSyncApplier";

	@Override
	public void apply(SyncEvent syncEvent) {
		// 解析服务端返回数据
		final List<ListenItem> datas = syncEvent.getArticleItems();
		// An empty list removes nothing, and a bad item does not stop the loop for the items after
		// it.
		for (ListenItem listenItem : datas) {
			String sid = listenItem.getItemSid();
			if (TextUtils.isEmpty(sid)) {
				Logger.info(TAG, "apply() article sid is empty");
				continue;
			}

			DocumentItem documentItem = DataUtils.findArticleById(sid);
			if (documentItem != null) {
				DocumentListController.getInstance().getStore()
						.removeDocument(documentItem);

				Logger.info(TAG, "apply() article " + documentItem + " deleted");
			} else {
				Logger.info(TAG, "apply() article have deleted in local");
			}
		}
	}

}
