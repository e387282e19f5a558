/*
 * List presenter for column history that keeps one column-info header item, with view type 2, at
 * the top of the list. The header's CardsInfo is created once, and setColumnInfo fills in its
 * ColumnInfo.
 */
package com.iflytek.readassistant.ui.column;

import com.iflytek.readassistant.base.contentlist.ContentListPresenter;
import com.iflytek.readassistant.base.contentlist.model.ContentItem;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.dependency.model.ColumnInfo;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 精品栏目历史文章
 */
public final class ColumnHistoryListPresenter extends ContentListPresenter<ColumnListItem, CardsInfo> {
	//栏目信息对应的UI数据，视图类型为2
	private ContentItem<CardsInfo> columnInfoItem = new ContentItem<CardsInfo>(2, new CardsInfo());
	
	@Override
	protected void onDataAdded(
			List<ContentItem<CardsInfo>> itemsToAdd, boolean loadPrevious) {
		super.onDataAdded(itemsToAdd, loadPrevious);
		// Removing before inserting keeps the header from being duplicated and moves it back to
		// index 0 after every batch, whether appended or prepended.
		contentList.remove(columnInfoItem);
		contentList.insert(0, columnInfoItem);
	}
	
	/**
	 * 设置栏目信息
	 * @param info 栏目信息
	 */
	public void setColumnInfo(ColumnInfo info) {
		// A null info leaves the header's earlier column info in place.
		if (null == info) {
			Logger.d("ColumnHistoryListViewPresenter", "setColumnInfo() | columnInfo is null");
			return;
		}
		columnInfoItem.data.setColumnInfo(info);
	}
}
