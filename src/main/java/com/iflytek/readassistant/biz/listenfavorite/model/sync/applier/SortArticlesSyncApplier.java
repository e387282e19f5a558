/*
 * Applies a server "sort articles" event, giving queued local sort events priority. apply scans
 * the local sync store for events of type "sort_articles" and gathers the origin ids of the
 * articles they list. If any such event exists, the server order is not applied. Instead, articles
 * from the local events and from the server event are combined and a new sort event built from
 * them is posted. Otherwise each server item's order is written to the matching local article.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.applier;

import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEvent;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEventItem;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.SyncHelper;
import com.iflytek.readassistant.business.data.metadata.DataUtils;
import com.iflytek.readassistant.business.data.model.DocumentItem;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.dependency.model.ListenItem;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 文章排序事件实现类
 */
final class SortArticlesSyncApplier implements SyncApplier {
	private static final String TAG = "SortArticlesSyncApplier";

	@Override
	public void apply(SyncEvent syncEvent) {
		// 解析服务端返回数据
		final List<ListenItem> datas = syncEvent.getArticleItems();

		// 判断本地是否存在排序事件
		boolean existLocalSort = false;
		Set<String> docIdSet = new HashSet<String>();
		// Every returned event is scanned. existLocalSort becomes true on the first sort event,
		// even when that event's content cannot be parsed.
		List<SyncEventItem> localEvents = SyncHelper.getSyncStore().query(0,
				null);
		if (!CollectionUtils.isEmpty(localEvents)) {
			for (SyncEventItem event : localEvents) {
				if ("sort_articles".equals(event.getType())) {
					existLocalSort = true;

					try {
						JSONObject content = new JSONObject(event.getContent());
						JSONArray articleItems = content
								.optJSONArray("articleItems");
						if (articleItems != null) {
							int length = articleItems.length();
							for (int i = 0; i < length; i++) {
								JSONObject item = articleItems.optJSONObject(i);
								if (item != null) {
									// optString gives an empty string for a missing key. Each
									// entry is looked up by local id first and by server id
									// second, and an entry matching neither is dropped.
									String itemId = item.optString("itemId");
									String itemServerId = item
											.optString("itemServerId");
									DocumentItem indexItem = DocumentListController
											.getInstance().findById(itemId);
									if (indexItem != null) {
										docIdSet.add(indexItem.getOriginId());
									} else {
										DocumentItem serverItem = DataUtils.findArticleById(itemServerId);
										if (serverItem != null) {
											docIdSet.add(serverItem
													.getOriginId());
										}
									}
								}
							}
						}
					} catch (Exception e) {
						// Malformed content in one event is logged, and the remaining events are
						// still scanned.
						Logger.error(TAG, "apply()", e);
					}
				}
			}
		}

		if (existLocalSort) {
			Logger.info(TAG,
					"apply() sort article in local, upload local order");

			// 使用本地事件顺序
			for (ListenItem item : datas) {
				// Server items that exist locally are added as well; the set keeps each origin id
				// only once.
				String sid = item.getItemSid();
				DocumentItem documentItem = DataUtils.findArticleById(sid);
				if (documentItem != null) {
					docIdSet.add(documentItem.getOriginId());
				}
			}

			// The set has no defined iteration order, so localItems follows hash order rather than
			// the order of the events.
			List<DocumentItem> localItems = new ArrayList<DocumentItem>();
			for (String docId : docIdSet) {
				DocumentItem item = DocumentListController.getInstance()
						.findById(docId);
				if (item != null) {
					localItems.add(item);
				}
			}
			SyncHelper
					.postEventItems(new SyncEventItem[] { SyncHelper
							.createSortArticlesEvent(localItems) });
		} else {
			Logger.info(TAG,
					"apply() not sort article in local, replay server event");

			// 使用服务端顺序
			for (ListenItem listenItem : datas) {
				String sid = listenItem.getItemSid();
				DocumentItem documentItem = DataUtils.findArticleById(sid);
				if (documentItem != null) {
					// 修改顺序并更新数据
					documentItem.setOrder(listenItem.getOrder());
					DocumentListController.getInstance().getStore()
							.updateDocument(documentItem);
				} else {
					Logger.info(TAG, "apply() document item not found");
				}
			}
		}

	}

}
