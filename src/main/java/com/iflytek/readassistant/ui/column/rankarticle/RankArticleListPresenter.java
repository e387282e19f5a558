/*
 * Manages the content of the ranking list and keeps two fixed rows at its head: the column info
 * item of type 1 at index 0 and the guide item of type 2 at index 1. Their data objects are
 * created once and changed in place by setColumnInfo and setUpdateTime, so rebinding those rows
 * shows the latest values.
 */
package com.iflytek.readassistant.ui.column.rankarticle;

import com.iflytek.readassistant.base.contentlist.model.ContentItem;
import com.iflytek.readassistant.base.contentlist.ContentListPresenter;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.dependency.model.ColumnInfo;
import com.iflytek.readassistant.ui.column.ColumnListItem;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 负责加载和刷新排行榜文章列表
 */
public final class RankArticleListPresenter extends
		ContentListPresenter<ColumnListItem, CardsInfo> {
	// 表示栏目信息的ContentListItem, type为1
	private ContentItem<CardsInfo> columnInfoItem = new ContentItem<CardsInfo>(
			1, new CardsInfo());

	// 排行榜文章引导区，包括排行榜更新时间和听全部操作
	private ContentItem<CardsInfo> guideItem = new ContentItem<CardsInfo>(
			2, new CardsInfo());


	@Override
	protected final void onDataAdded(List<ContentItem<CardsInfo>> loadedData,
			boolean autoRefresh) {
		super.onDataAdded(loadedData, autoRefresh);
		// 添加栏目信息
		contentList.remove(columnInfoItem);
		// Removing each row before inserting it keeps every fixed row present only once and at its
		// index after each load. The column row goes in first so that the guide row lands at index
		// 1.
		contentList.insert(0, columnInfoItem);
		// 添加引导栏目item
		contentList.remove(guideItem);
		contentList.insert(1, guideItem);

		// 设置栏目信息
		if (null != loadedData) {
			CardsInfo cardsInfo = null;
			// The first loaded card that carries column info updates the header, and the search
			// then stops.
			for (ContentItem<CardsInfo> item : loadedData) {
				cardsInfo = item.data;
				if (null != cardsInfo.getColumnInfo()) {
					setColumnInfo(cardsInfo.getColumnInfo());
					break;
				}
			}
		}
	}

	/**
	 * 设置栏目信息，会更新到栏目信息项
	 */
	public final void setColumnInfo(ColumnInfo columnInfo) {
		// A null column leaves the header's previous column info in place.
		if (null == columnInfo) {
			Logger.warn("ColumnHistoryListViewPresenter",
					"setColumnInfo() | columnInfo is null");
			return;
		}
		columnInfoItem.data.setColumnInfo(columnInfo);
	}

	
	/**
	 * 设置排行榜更新时间，会更新到排行榜更新指引区
	 */
	public final void setUpdateTime(long updateTime) {
		guideItem.data.setUpdateTime(updateTime);
	}

}
