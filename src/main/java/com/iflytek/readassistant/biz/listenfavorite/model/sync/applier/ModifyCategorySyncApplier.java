/*
 * Renames a local category from a server event. The first category item must carry a server id,
 * client id and name. The local set is found by server id and updated only when its update time is
 * not later than the item's. In that case both the name and the update time are taken from the
 * server item, and a missing set is only logged.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.applier;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEvent;
import com.iflytek.readassistant.business.data.metadata.DataUtils;
import com.iflytek.readassistant.business.data.model.DocumentSet;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.dependency.model.ListenCategory;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 修改分类事件实现类
 */
final class ModifyCategorySyncApplier implements SyncApplier {
	private static final String TAG = "ModifyCategorySyncApplier";

	@Override
	public void apply(SyncEvent syncEvent) {
		// 解析服务端返回数据
		final ListenCategory data = syncEvent.getCategoryItems().get(0);
		String categorySid = data.getCategorySid();
		if (TextUtils.isEmpty(categorySid)) {
			Logger.info(TAG, "apply() category sid is empty");
			return;
		}

		// The client id is required here but is not used further.
		if (TextUtils.isEmpty(data.getCategoryCid())) {
			Logger.info(TAG, "apply() category cid is empty");
			return;
		}

		String name = data.getName();
		if (TextUtils.isEmpty(name)) {
			Logger.info(TAG, "apply() name is empty");
			return;
		}

		// 找到目标文章集
		DocumentSet documentSet = DataUtils.findCategoryById(categorySid);
		if (documentSet != null) {
			Logger.info(TAG, "apply() found target document set");

			Logger.info(TAG, "apply() local document set updateTime = "
					+ documentSet.getUpdateTime() + ", event time = "
					+ syncEvent.getTime());

			// The check uses the item's update time; the event time is only logged. Local 50 with
			// server 50 accepts the rename, and local 60 with server 50 keeps the local name.
			if (documentSet.getUpdateTime() <= data.getUpdateTime()) {
				Logger.info(TAG, "apply() accept server content");

				documentSet.setName(name);
				documentSet.setUpdateTime(data.getUpdateTime());

				// 修改名称并更新数据
				DocumentListController.getInstance().getStore()
						.updateCategory(documentSet);
			} else {
				Logger.info(TAG, "apply() retain local content");
			}
		} else {
			Logger.info(TAG, "apply() document set not found");
		}
	}

}
