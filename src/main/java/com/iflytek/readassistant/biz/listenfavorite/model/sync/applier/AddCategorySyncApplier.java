/*
 * Turns the first category item of a server "add category" event into a local DocumentSet and
 * stores it. The server id, client id and name must all be non-empty, otherwise the event is
 * logged and dropped; order and update time are copied as given.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.applier;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEvent;
import com.iflytek.readassistant.business.data.model.DocumentSet;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.dependency.model.ListenCategory;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 添加分类事件实现类
 */
final class AddCategorySyncApplier implements SyncApplier {
	private static final String TAG = "AddCategorySyncApplier";

	@Override
	public void apply(SyncEvent syncEvent) {
		// 解析服务端返回数据
		final ListenCategory data = syncEvent.getCategoryItems().get(0);
		String categorySid = data.getCategorySid();
		if (TextUtils.isEmpty(categorySid)) {
			Logger.info(TAG, "apply() category sid is empty, return");
			return;
		}

		String categoryCid = data.getCategoryCid();
		if (TextUtils.isEmpty(categoryCid)) {
			Logger.info(TAG, "apply() category cid is empty, return");
			return;
		}

		String name = data.getName();
		if (TextUtils.isEmpty(name)) {
			Logger.info(TAG, "apply() category name is empty, return");
			return;
		}

		// 创建DocumentSet数据
		DocumentSet documentSet = new DocumentSet();
		// The set's local id is the client id, and the server id is kept separately; the other
		// appliers look categories up with DataUtils.findCategoryById using the server id.
		documentSet.setId(categoryCid);
		documentSet.setServerId(categorySid);
		documentSet.setName(name);
		documentSet.setOrder(data.getOrder());
		documentSet.setUpdateTime(data.getUpdateTime());

		// 存储数据
		DocumentListController.getInstance().getStore().addCategory(
				documentSet);

		Logger.info(TAG, "apply() document set inserted");
	}

}
